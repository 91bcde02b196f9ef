/*
 * Reads the stored time for a campaign id and wraps it as a success; an exception from the store
 * reaches the caller unwrapped.
 */
package app.usecase

import app.model.LoadResult
import app.repository2.CampaignStore
import javax.inject.Inject

/**
 * Return a campaign's stored timestamp.
 */
class GetPopupTimestampUseCase @Inject constructor(
    private val popupRepository: CampaignStore,
) : UseCase<GetPopupTimestampUseCase.Params, Long>() {
    override suspend fun execute(input: Params): LoadResult<Long> {
        return LoadResult.success(popupRepository.getCampaignTime(input.campaignId))
    }

    data class Params(val campaignId: String)
}
