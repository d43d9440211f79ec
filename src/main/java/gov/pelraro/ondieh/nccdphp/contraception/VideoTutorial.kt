/*
 * Fragment that plays a tutorial video bundled as a raw resource and links to a transcript screen.
 * onCreateView looks up the resource id by name and turns it into an android.resource URI. It
 * hands that URI to a VideoView that has a MediaController for playback controls. A button
 * navigates to the transcript web view. The newInstance factory packs two strings into the
 * arguments bundle, which onCreate reads back into param1 and param2.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [VideoTutorial.newInstance] factory method to
 * create an instance of this fragment.
 */
class VideoTutorial : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val vidUri: Uri
        val vidView : VideoView
        val vidTag: String
        var v = inflater.inflate(R.layout.fragment_video_tutorial, container, false)

        // The id is resolved by name at runtime. getIdentifier returns 0 when no raw resource
        // called videotutorial exists in the package.
        val vidId2 = resources.getIdentifier(
            "videotutorial", "raw",
            activity?.getPackageName()
        )

        vidTag = "android.resource://${activity?.getPackageName().toString()}/" + vidId2
        vidView = v.findViewById(
            R.id.videoView
        )
        vidUri = Uri.parse(vidTag)
        // Attaches the standard play, pause and seek controls, created with the fragment's
        // context.
        vidView.setMediaController(MediaController(context))
        vidView.setVideoURI(vidUri)
        // Seeks 1 ms into the clip so the view has a position set before the user starts playback.
        vidView.seekTo(1)
        val nextbutton = v.findViewById<View>(R.id.transcriptbutton)
        nextbutton.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_global_transcriptWebView)
        }
        return v
    }

    companion object {
        /**
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment VideoTutorial.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            VideoTutorial().apply {
                // Stored as fragment arguments, which onCreate reads back into param1 and param2.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
