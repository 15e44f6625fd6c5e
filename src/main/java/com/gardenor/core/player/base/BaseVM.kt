/*
 * Base ViewModel that stores its start parameters of type D in a SingleLiveEvent and records that
 * start has run. It also gives subclasses resource lookups through the Application context and
 * LiveData mapping helpers.
 */
package com.gardenor.core.player.base

import android.app.Application
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map as transform
import com.gardenor.core.player.utils.SingleLiveEvent
import com.gardenor.core.player.utils.changeValue

abstract class BaseVM<D>(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Set only after the parameters are published, and never reset.
     */
    private var hasStarted = false

    var data: SingleLiveEvent<D> = SingleLiveEvent()

    protected val resources: Resources = application.resources

    open fun start(params: D) {
        data.changeValue(params)
        hasStarted = true
    }

    fun hasStarted() = hasStarted

    protected fun getString(stringResId: Int): String = getApplication<Application>().getString(stringResId)
    protected fun getColor(colorResId: Int) = ContextCompat.getColor(
        getApplication<Application>(),
        colorResId
    )

    protected fun getString(stringResId: Int, vararg args: Any): String = getApplication<Application>().getString(stringResId, *args)

    /**
     * Renaming the import lets these extensions be called map while delegating to the lifecycle
     * library's transformation, which applies func on the main thread to each new source value.
     */
    fun <D,Y> LiveData<D>.map(func : (D)->Y) : LiveData<Y> = transform {
        func(it)
    }

    fun <D,Y> LiveData<D>.mapToMutable(func : (D)->Y) : MutableLiveData<Y> = transform {
        func(it)
    } as MutableLiveData<Y>

}
