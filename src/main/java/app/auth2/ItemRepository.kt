/*
 * Loads content from the CMS through ApiService, sending the environment's cmsKey header on every
 * call, and turns the JSON replies into page, item, image and URL values. Page and single-item
 * fetches both parse each item with one shared Moshi adapter, map it with ForgeItemMapper, and
 * store that item's raw JSON text in label. Tag lookups map the first feed entry through
 * GadItemMapper. Link rules are resolved by posting item JSON and reading a URL field back.
 */
package app.auth2

import app.api.ApiService
import app.cms.ConfigEntity
import app.cms.EnvironmentEntity
import app.cms.ForgePageEntity
import app.cms.ItemEntity
import app.cms.PaginationEntity
import app.cue.auth.toHeader
import app.datasource.ForgeRemoteDataSource
import app.entity.ImageEntity
import app.mapper.ForgeItemMapper
import app.mapper.GadItemMapper
import com.android.app.framework.api.response.GADResponseItem
import com.android.app.framework.api.response.forge.ForgeItemRemoteJsonAdapter
import com.squareup.moshi.Moshi
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class ItemRepository @Inject constructor(
    private val environment: EnvironmentEntity,

    moshi: Moshi,
    private val api: ApiService,

    private val itemEntityMapper : ForgeItemMapper,
    private val gadImageEntityMapper : GadItemMapper

) : ForgeRemoteDataSource {

    /**
     * Built once from the injected Moshi and reused by fetchItemByUrl and parseItems.
     */
    private val forgeItemAdapter = ForgeItemRemoteJsonAdapter(moshi)

    override suspend fun fetchContentByUrl(
        url: String,
    ): ForgePageEntity {

        val json = JSONObject(api.fetchPlain(environment.cmsKey.toHeader(), url))

        // When "pagination" is absent, the URLs become "" and maxItems becomes 0. When the object
        // exists but lacks a key, optString and optInt give the same defaults.
        val pagination = PaginationEntity(
            nextUrl = json.optJSONObject("pagination")?.optString("nextUrl") ?: "",
            previousUrl = json.optJSONObject("pagination")?.optString("previousUrl") ?: "",
            maxItems = json.optJSONObject("pagination")?.optInt("maxItems") ?: 0
        )

        // getJSONArray throws JSONException when "items" is missing or is not an array, and that
        // exception reaches the caller.
        val itemsArray = json.getJSONArray("items")

        return ForgePageEntity(
            pagination = pagination,
            items = itemsArray.parseItems()
        )
    }

    override suspend fun fetchItemByUrl(
        url: String
    ): ItemEntity {

        val body = JSONObject(api.fetchScalar(environment.cmsKey.toHeader(), url))

        // A null adapter result raises IllegalStateException, so a bad body fails the call instead
        // of yielding an empty item.
        val item =
            forgeItemAdapter.fromJson(body.toString())
                ?: error("Item parse error")

        val itemEntity = itemEntityMapper.toForgeItem(item)

        // Keep the raw JSON alongside the mapped item
        itemEntity.label = body.toString()

        return itemEntity
    }


    override suspend fun fetchTag(
        config: ConfigEntity,
        tag: String
    ): ImageEntity {

        // The path is appended straight after gadEntryPoint, so the entry point has to end in a
        // slash.
        val url = "${config.gadEntryPoint}api/assets/tag?tag=$tag"

        val response = api.fetchFeed(environment.cmsKey.toHeader(), url)

        // Fall back to an empty item when the tag has no assets
        return (response.firstOrNull() ?: GADResponseItem())
            .let(gadImageEntityMapper::toGadItem)
    }

    override suspend fun fetchLinkRule(
        url: String,
        itemJson: String
    ): String {

        val body = itemJson.toRequestBody("application/json".toMediaType())

        val response = api.postPlain(
            bearerToken = environment.cmsKey.toHeader(),
            url = url,
            body = body
        )

        val json = JSONObject(response)

        // "Url" is preferred; without it "url" is used. With neither key, the result is "".
        return json.optString("Url", json.optString("url"))
    }



    /**
     * Entries the adapter parses to null are skipped, so the list can be shorter than the array.
     * getJSONObject throws if an element is not an object.
     */
    private fun JSONArray.parseItems(): List<ItemEntity> {

        val items = mutableListOf<ItemEntity>()

        for (i in 0 until length()) {

            val itemJson = getJSONObject(i)

            val remote =
                forgeItemAdapter.fromJson(itemJson.toString())
                    ?: continue

            items.add(
                itemEntityMapper.toForgeItem(remote).apply {
                    // This matches fetchItemByUrl, so items from both paths carry their own JSON
                    // text.
                    label = itemJson.toString()
                }
            )
        }

        return items
    }
}
