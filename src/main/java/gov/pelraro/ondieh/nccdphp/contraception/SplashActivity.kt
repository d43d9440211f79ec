package gov.pelraro.ondieh.nccdphp.contraception

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import gov.pelraro.ondieh.nccdphp.contraception.onboard.OnboardActivity

/**
 *  Decides whether to show the Onboarding pages or the MainActivity
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent
        val sharedPreferences = this.getSharedPreferences("app_shared_prefs", Context.MODE_PRIVATE) ?: return
        // True once onboarding has been shown. A missing key reads as false, so onboarding runs.
        val firstStart = sharedPreferences.getBoolean(getString(R.string.has_shown_onboard_key), false)
        if (!firstStart) {
            intent = Intent(this, OnboardActivity::class.java)
            startActivity(intent)
            // The flag is set as soon as onboarding starts, not when it ends.
            with (sharedPreferences.edit()) {
                putBoolean(getString(R.string.has_shown_onboard_key), true)
                // commit writes synchronously, so the flag is stored before finish.
                commit()
            }
        } else {
            intent = Intent(this, MainActivity::class.java)
            intent.putExtra(MainActivity.EXTRA_IS_FIRST_TIME, false)
            startActivity(intent)
        }
        // Removes the splash so Back does not return to it.
        finish()
    }


}
