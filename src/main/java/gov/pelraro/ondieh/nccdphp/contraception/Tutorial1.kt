/*
 * Tutorial page fragment that inflates its layout and, when its next button is pressed, moves to
 * the second tutorial page through a global navigation action.
 */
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
/**
 * Keys looked up in the fragment's arguments in onCreate.
 */
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 */
class Tutorial1 : Fragment() {

    private var pageIndicatorView: PageIndicatorView? = null

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var nextbutton: Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional, and without them both params stay null.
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

        val view = inflater.inflate(R.layout.fragment_tutorial_1, container, false)
        // The button is found in the view just inflated, so the lateinit field is set before any
        // click can reach it.
        nextbutton=view.findViewById(R.id.nextbutton1)
        nextbutton.setOnClickListener(){
            // Moves forward to the second tutorial page.
            NavHostFragment.findNavController(this).navigate(R.id.action_global_tutorial2)

        }
        // Kept nullable, so it stays null if the layout has no view with this id.
        pageIndicatorView = view.findViewById(R.id.pageIndicatorView)


        return view


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
    var finished=false
    /**
     * Leads to the about screen, unlike the button, which goes to the next tutorial page.
     */
    fun onGetStarted() {
        NavHostFragment.findNavController(this).navigate(R.id.action_global_nav_about)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            Tutorial1()
    }
}
