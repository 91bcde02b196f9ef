/*
 * Maps a GAD response item to an ImageEntity, replacing each missing field through orEmpty.
 */
package app.mapper

import app.entity.ImageEntity
import com.android.app.framework.api.response.GADResponseItem
import javax.inject.Inject

class GadItemMapper @Inject constructor() : Mapper<GADResponseItem, ImageEntity>() {
    fun toGadItem(remote: GADResponseItem) = with(remote) {
        ImageEntity(publicId.orEmpty(), name.orEmpty(), tags.orEmpty(), assetUrl.orEmpty())
    }
}
