package com.gardenor.puresocle.utils

import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Returns a property delegate to access [ViewBinding] in a [ComponentActivity].
 *
 * This property delegate creates the view binding instance by calling its `bind` static method.
 * This method will be looked up by reflection so ensure to keep relevant rules when using ProGuard.
 *
 * The root of the binding is looked up in the activity with the given view id:
 * ```
 * class MyActivity : ComponentActivity() {
 *     // this will generate a MainActivityBinding object when ViewBinding is enabled on the module
 *     private val binding: ActivityMainBinding by viewBinding(R.id.container) // we want to get the "container" view
 *     ...
 * }
 * ```
 *
 * @param <A> ComponentActivity generic type
 * @param <T> ViewBinding generic type
 */
inline fun <reified A: ComponentActivity, reified T : ViewBinding> A.viewBinding(@IdRes rootViewId: Int): ReadOnlyProperty<A, T> {
    // T must be reified so its class can be handed to the delegate, which finds its bind method by
    // reflection. rootViewId must exist in the activity's content when the property is read.
    return ActivityViewBindingProperty(T::class.java, rootViewId)
}

/**
 * Returns a property delegate to access [ViewBinding] in a [Fragment]:
 * ```
 * class MyFragment: Fragment(R.layout.fragment_main) {
 *     // this will generate a MainFragmentBinding object when ViewBinding is enabled on the module
 *     private val binding: FragmentMainBinding by viewBinding()
 *     ...
 * }
 * ```
 * This property delegate creates the view binding instance by calling its `bind` static method.
 * This method will be looked up by reflection so ensure to keep relevant rules when using ProGuard.
 * This is equivalent to:
 * ```
 *  val binding: FragmentMainBinding = FragmentMainBinding.bind(requireView())
 * ```
 *
 * @param <F> Fragment generic type
 * @param <T> ViewBinding generic type
 *
 * @see ComponentActivity.viewBinding
 */
inline fun <reified F: Fragment, reified T : ViewBinding> F.viewBinding(): ReadOnlyProperty<F, T> {
    // The root is requireView(), so reading the property while the fragment has no view throws.
    return FragmentViewBindingProperty(T::class.java)
}

/**
 * Returns a property delegate to access [ViewBinding] in a [DialogFragment]:
 * ```
 * class CustomDialogFragment : DialogFragment(R.layout.fragment_custom_dialog) {
 *     // this will generate a FragmentCustomDialogBinding object when ViewBinding is enabled on the module
 *     private val binding: FragmentCustomDialogBinding by viewBinding()
 *     ...
 * }
 * ```
 * This property delegate creates the view binding instance by calling its `bind` static method.
 * This method will be looked up by reflection so ensure to keep relevant rules when using ProGuard.
 * This is equivalent to:
 * ```
 * val binding: FragmentCustomDialogBinding = FragmentCustomDialogBinding.bind(requireDialog().window!!.decorView)
 * ```
 * When the binding root is not the dialog's decor view, pass the root view id:
 * ```
 * class CustomDialogFragment : DialogFragment(R.layout.fragment_custom_dialog) {
 *     private val binding: FragmentCustomDialogBinding by viewBinding(R.id.container)
 * }
 * ```
 *
 * @param <DF> DialogFragment generic type
 * @param <T> ViewBinding generic type
 *
 * @see Fragment.viewBinding
 */
inline fun <reified DF: DialogFragment, reified T : ViewBinding> DF.viewBinding(@IdRes rootViewId: Int = 0): ReadOnlyProperty<DF, T> {
    // The default of 0 binds to the dialog window's decor view. The dialog and its window must
    // exist when the property is read, or requireDialog or requireWindow throws.
    return DialogFragmentViewBindingProperty(T::class.java, rootViewId)
}
