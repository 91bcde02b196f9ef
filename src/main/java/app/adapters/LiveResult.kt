/*
 * Bundles three LiveData channels for one load: success holds the latest data, failure delivers
 * each error once through SingleLiveEvent, and loading carries a Visibility. Every post method
 * uses postValue, so callers may publish from any thread. getData reads success directly and can
 * lag behind a post still pending.
 */
package app.adapters

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.model.LoadResult

open class LiveResult<T> (
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    open val success: MutableLiveData<T> = MutableLiveData<T>(),
    val failure: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>(),
    val loading: MutableLiveData<Visibility> = MutableLiveData<Visibility>()
) {
    @JvmName("getData")
    fun getData(): T? = success.value

    fun postFailure(failure: Throwable) {
        this.failure.postValue(failure)
    }

    fun postLoading(loading: Visibility) {
        this.loading.postValue(loading)
    }

    fun postEither(either: LoadResult<T>)  {
        // A LoadResult goes to exactly one channel; loading is never touched here.
        when (either) {
            is LoadResult.Success -> postSuccess(either.data)
            is LoadResult.Error -> postFailure(either.error)
        }
    }

    fun postSuccess(success: T) {
        this.success.postValue(success)
    }

}
