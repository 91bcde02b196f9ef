package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.adapters.LiveResult
import app.adapters.Visibility
import app.model.LoadResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Base view model that reports the loading state, success and failure of coroutine work
 * to a [LiveResult].
 */
abstract class ResourceViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Collects this flow into [resource], showing loading on start, posting failures
     * caught from the flow and hiding loading on completion.
     */
    suspend fun <T> Flow<LoadResult<T>>.collectResource(
        resource: LiveResult<T>
    ) {
        // catch sees only errors raised upstream or in onStart, not in collect. onCompletion comes
        // after it, so loading is hidden after any failure is posted, and also on cancellation.
        this
            .onStart { resource.postLoading(Visibility.SHOW) }
            .catch { error -> resource.postFailure(error) }
            .onCompletion { resource.postLoading(Visibility.HIDE) }
            .collect { result -> resource.postEither(result) }
    }

    /**
     * Executes [block] inside the view model scope, emitting loading to [resource] and
     * propagating the [LoadResult] onto the same resource.
     */
    fun <T> launchResource(
        resource: LiveResult<T>,
        block: suspend CoroutineScope.() -> LoadResult<T>
    ): Job = viewModelScope.launch {
        try {
            resource.postLoading(Visibility.SHOW)
            // A returned Error and a thrown Exception other than cancellation both end up in postFailure.
            when (val result = block()) {
                is LoadResult.Success -> resource.postSuccess(result.data)
                is LoadResult.Error -> resource.postFailure(result.error)
            }
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (failure: Exception) {
            resource.postFailure(failure)
        } finally {
            // Runs on every outcome, including cancellation and non-Exception throwables, so
            // loading is always hidden last.
            resource.postLoading(Visibility.HIDE)
        }
    }
}
