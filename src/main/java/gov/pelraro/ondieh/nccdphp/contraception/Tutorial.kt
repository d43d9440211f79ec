package gov.pelraro.ondieh.nccdphp.contraception

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.rd.PageIndicatorView

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [Tutorial.newInstance] factory method to
 * create an instance of this fragment.
 */
class Tutorial : Fragment() {

    /**
     * Found in onCreateView. This fragment does not set its page.
     */
    private var pageIndicatorView: PageIndicatorView? = null

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var nextbutton: Button
    /**
     * newInstance passes no arguments, so arguments is null and param1 and param2 stay null.
     */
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
        // Inflate the layout for this fragment

        val view = inflater.inflate(R.layout.fragment_tutorial, container, false)
        // Assigned here, before any click can reach it, so the lateinit is always set when the
        // listener runs.
        nextbutton=view.findViewById(R.id.nextbutton1)
        nextbutton.setOnClickListener(){
            // Next goes to the about destination through a global action, the same target as
            // onGetStarted.
            NavHostFragment.findNavController(this).navigate(R.id.action_global_nav_about)

        }
        pageIndicatorView = view.findViewById(R.id.pageIndicatorView)


        return view


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
    var finished=false
    /**
     * Leaves the tutorial for the about destination from any caller.
     */
    fun onGetStarted() {
        NavHostFragment.findNavController(this).navigate(R.id.action_global_nav_about)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            Tutorial()
    }
}
