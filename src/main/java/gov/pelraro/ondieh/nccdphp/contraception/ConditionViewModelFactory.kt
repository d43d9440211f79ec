/*
 * Builds the three condition view models for ViewModelProvider and gives each the same Resources.
 * The isAssignableFrom checks run in order and the first match wins, so asking for ViewModel
 * itself returns a ConditionViewModel. Any unrelated class ends in IllegalArgumentException.
 */
package gov.pelraro.ondieh.nccdphp.contraception

import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConditionViewModelFactory (private val resources: Resources) : ViewModelProvider.Factory {

    /**
     * The casts are unchecked, but each branch runs only when the requested class is a supertype
     * of the instance it builds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return when {
            modelClass.isAssignableFrom(ConditionViewModel::class.java) -> {
                ConditionViewModel(resources) as T
            }
            modelClass.isAssignableFrom(BarrierConditionViewModel::class.java) -> {
                BarrierConditionViewModel(resources) as T
            }
            modelClass.isAssignableFrom(InteruterineConditionViewModel::class.java) -> {
                InteruterineConditionViewModel(resources) as T
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
