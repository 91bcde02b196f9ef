package app.usecase

import app.model.LoadResult
import app.repository2.CampaignStore
import javax.inject.Inject

class PopupCampaignUseCase @Inject constructor(
    private val popupRepository: CampaignStore,
) : UseCase< PopupCampaignUseCase.PopupCampaignParams , Unit>() {
    /**
     * Parameters required to execute the use case.
     *
     * @property campaignId The id of the popup campaign.
     */
    data class PopupCampaignParams(
        val campaignId: String
    )

    /**
     * Success is returned once clearCampaign returns; an exception from clearCampaign is not
     * caught here and reaches the caller.
     */
    override suspend fun execute(params: PopupCampaignParams): LoadResult<Unit> {
        popupRepository.clearCampaign(params.campaignId)
        return LoadResult.success(Unit)
    }
}
