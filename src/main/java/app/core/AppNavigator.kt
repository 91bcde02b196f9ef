/*
 * Turns taps on feed cards, menu items and pop-ups, and incoming deep links, into screen changes,
 * either by starting activities with IntentExtraKeys extras or by swapping fragments into a
 * container through replaceFragment. navigateOnAction branches first on the NavigationAction and
 * then on the model type, ending mostly in showCompetitionFragment, handleCallToAction,
 * openUrlOrStore or a web-view, gallery or feed screen. Absolute CTA URIs pass through resolveUri
 * to openDeepLink, which builds one intent per destination; unresolved ones go to the system
 * viewer. Config URL templates are filled by replacing placeholders such as {discipline}. No
 * navigation state is kept, so callers pass the activity or FragmentManager each time.
 */
package app.core

import android.app.Activity
import android.app.Dialog
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.adapter.model.AdapterModel
import app.adapter.model.CompetitionCountdownItem
import app.adapter.model.EntityCard
import app.adapter.model.ModuleItem
import app.adapter.model.PopUpModel
import app.adapter.model.TeamItem
import app.adapter.model.VbtvCardModel
import app.adapters.DialogItemAdapter
import app.adapters.DialogItemAdapter.DialogItem
import app.analytics.AnalyticsTracker2
import app.cms.ConfigEntity
import app.cms.MenuItemEntity
import app.competition.CompetitionCtaEntity
import app.databinding.DialogAlertListBinding
import app.feed.LinkType
import app.feed.SectionType
import app.feed.type
import app.feed2.FeedFragment
import app.logging.Logger
import app.model.EntityType
import app.model.ForgeUrlResolver
import app.pager.PagerFragment
import app.ui.extensions.StoreLauncher
import app.ui.more.MoreFragment
import app.viewmodel.WebViewFragment
import com.android.app.ui.view.favorites.FavoritesSelectionActivity
import com.android.app.ui.view.feed.FeedActivity
import com.android.app.ui.view.gallery.GalleryActivity
import com.android.app.ui.view.gallery.GalleryDetailActivity
import com.android.app.ui.view.home.HomeActivity
import com.android.app.ui.view.notification.NotificationSelectionActivity
import com.android.app.ui.view.onboarding.OnboardingActivity
import com.android.app.ui.view.pager.PagerActivity
import com.android.app.ui.view.profile.ProfileActivity
import com.android.app.ui.view.profile.SettingsActivity
import com.android.app.ui.view.webviewdetail.WebViewDetailActivity
import com.selrodor.live.CUEActivity
import com.volleyballworld.android.app.R
import deeplink.CompetitionDestination
import deeplink.DeepLinkDestination
import deeplink.GalleryDestination
import deeplink.IntentExtraKeys
import deeplink.NewsDestination
import deeplink.PreSaleTicketsDestination
import deeplink.PromoDestination
import deeplink.ScheduleDestination
import deeplink.ScheduleDetailDestination
import deeplink.TicketsDestination
import deeplink.VideoDestination
import deeplink.WebLinkDestination
import deeplink.resolveUri
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One injected instance serves the app and holds only its two collaborators, so screen changes act
 * on whatever activity, context or FragmentManager the caller passes in.
 */
@Singleton
class AppNavigator @Inject constructor(
    private val userAnalyticsManager: AnalyticsTracker2,
    private val forgeUrlResolver: ForgeUrlResolver
) {
    companion object

    /**
     * Puts fragment into fragmentContainerId under the tag fragmentId. When addToBackStack is
     * false the whole back stack is popped first, so the new fragment becomes the root and Back
     * leaves the container. When it is true, the transaction is recorded under the name
     * homeBackstack, so Back restores the previous fragment.
     */
    private fun replaceFragment(
        fragment: Fragment,
        fragmentManager: FragmentManager,
        addToBackStack: Boolean,
        fragmentContainerId: Int, fragmentId: String) {
        if (!addToBackStack)
            // Flag 1 equals FragmentManager.POP_BACK_STACK_INCLUSIVE, and with a null name that
            // pops every entry. The pop is queued like the commit below, and both run in order on
            // the main thread.
            fragmentManager.popBackStack(null, 1)
        val transaction =
            fragmentManager.beginTransaction()
                .replace(fragmentContainerId, fragment, fragmentId)
        if (addToBackStack)
            transaction.addToBackStack("homeBackstack")
        // commit is asynchronous and throws IllegalStateException once the host activity has saved
        // its state, so callers navigate only while the host is active.
        transaction.commit()
    }

    /**
     * Shared extras for the web-view detail screen. The URL goes under urlArgument, which decides
     * whether it is read as a direct feed URL or as the itemJsonBody value. The native toolbar and
     * query-parameter appending are always on, and only rotation varies per caller.
     */
    private fun createArguments(urlArgument: String, url: String, canRotateScreen: Boolean) = bundleOf(
        urlArgument to url,
        IntentExtraKeys.showNativeToolbar to true,
        IntentExtraKeys.appendQueryParam to true,
        IntentExtraKeys.canRotateScreen to canRotateScreen
    )

    /**
     * Destinations that resolveUri recognises go through openDeepLink with no Home screen beneath
     * them. A null result sends the raw URI to the system as a VIEW intent. modelId is passed on
     * as the predictionsFlow argument.
     */
    private fun handleDeepLinkUri(activity: FragmentActivity, uri: Uri, config: ConfigEntity, modelId: String) {
        resolveUri(uri)?.let {
            openDeepLink(activity, it, config, false, modelId)
        } ?: openExternalUri(activity, uri)
    }

    /**
     * Extras are copied only when arguments is non-null. A null bundle still opens FeedActivity,
     * just without extras.
     */
    private fun startFeedActivity(activity: Activity, arguments: Bundle?) {
        val intent = Intent(activity, FeedActivity::class.java)
        arguments?.let { intent.putExtras(it) }
        activity.startActivity(intent)
    }

    private fun startGalleryActivity(activity: Activity, url: String) {
        val intent = Intent(activity, GalleryActivity::class.java)
        intent.putExtra(IntentExtraKeys.feedUrl, url)
        activity.startActivity(intent)
    }

    /**
     * NEW_TASK together with CLEAR_TASK discards the current task, so HomeActivity becomes its
     * only activity and Back from it leaves the app. The optional data URI is forwarded as the
     * intent data for HomeActivity to read.
     */
    fun openHome(activity: Activity, data: Uri? = null) {
        val intent = Intent(activity, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        data?.let { intent.data = it }
        activity.startActivity(intent)
    }

    fun openMainScreen(activity: Activity) = openHome(activity)

    /**
     * isDirectUrl picks the extra key: true stores url under feedUrl and false under itemJsonBody.
     * Callers holding an entity selfUrl pass false, and callers holding a raw CTA link pass true.
     */
    private fun startWebViewActivity(activity: Activity, url: String, isDirectUrl: Boolean, canRotateScreen: Boolean) {
        val urlArgument = if (isDirectUrl) IntentExtraKeys.feedUrl else IntentExtraKeys.itemJsonBody
        val intent = Intent(activity, WebViewDetailActivity::class.java)
        intent.putExtras(createArguments(urlArgument, url, canRotateScreen))
        activity.startActivity(intent)
    }

    /**
     * Reads the first call-to-action link from the entity's fields, expecting a map with a url
     * entry. A missing or non-map field, or a null url, ends the call without navigating.
     */
    private fun handleCallToAction(
        activity: FragmentActivity,
        model: EntityCard
    ) {
        val callToAction = model.entity.fields.get("callToAction1Link") as? Map<String, Any?>
        callToAction?.getOrDefault("url", null)?.let { url ->
            val uri = Uri.parse(url.toString())
            if (uri.isAbsolute) {
                handleDeepLinkUri(activity, uri, model.config.entity, model.itemId)
            } else {
                startWebViewActivity(activity, url.toString(), true, false)
            }
        }
    }

    private fun openVbtvItem(activity: FragmentActivity, model: VbtvCardModel) {
        val uri = when (model.cardType) {
            null -> null
            VbtvCardModel.CardType.VIDEO -> "vbtv://video/"+model.bucketContent.id
            VbtvCardModel.CardType.PLAYLIST -> "vbtv://playlist/"+model.bucketContent.id
            VbtvCardModel.CardType.LIVE -> "vbtv://live/"+model.bucketContent.id
            VbtvCardModel.CardType.UPCOMING -> "vbtv://live/"+model.bucketContent.id
            VbtvCardModel.CardType.PLAYLISTS -> "vbtv://playlist/"+model.bucketContent.id
        }
        uri?.let { openUrlOrStore(activity, it) }
    }

    private fun startCueActivity(activity: Activity) {
        activity.startActivity(Intent(activity, CUEActivity::class.java))
    }

    /**
     * No resolve check is made here, so the URI must be one an installed app can handle, because
     * startActivity throws ActivityNotFoundException otherwise. openUrlOrStore is the checked
     * variant.
     */
    private fun openExternalUri(activity: Activity, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW).apply { data = uri }
        activity.startActivity(intent)
    }

    /**
     * Opens url in a new task in whichever app handles it. resolveActivity returns null when no
     * installed activity matches, and in that case the store page for the fixed package id opens
     * instead.
     */
    private fun openUrlOrStore(activity: FragmentActivity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Verify it resolves
        if(intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }else{
            StoreLauncher.openStore(activity, "dce.fivb.volleyballtv")
        }
    }

    /**
     * An empty URL is ignored. Any other URL is fired as a VIEW intent without a resolve check, as
     * in openExternalUri.
     */
    private fun openYoutubeUrl(activity: FragmentActivity, url: String) {
        if (url.isEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
        activity.startActivity(intent)
    }

    /**
     * Maps a menu item to its fragment by link type. Only the native-header web view reads
     * isPager, hiding its own toolbar inside a pager. withToolbar reaches only the default
     * FeedFragment, as its header flag, and isFirstLevel reaches only PagerFragment and
     * FeedFragment. Any unlisted type falls back to a feed for the item's link.
     */
    fun fragmentFor(
        menuItemEntity: MenuItemEntity,
        isPager: Boolean = false,
        withToolbar: Boolean = false,
        isFirstLevel: Boolean = false
    ): Fragment = when (menuItemEntity.type) {
        LinkType.INTERNAL_LINK_NATIVE_HEADER -> WebViewFragment().apply {
            arguments = bundleOf(
            IntentExtraKeys.feedUrl to menuItemEntity.link,
            IntentExtraKeys.showNativeToolbar to !isPager,
            IntentExtraKeys.appendQueryParam to true)
        }
        // Plain internal links show no native toolbar and get no appended query parameter, unlike
        // the native-header variant above.
        LinkType.INTERNAL_LINK -> WebViewFragment().apply {
            arguments = bundleOf(IntentExtraKeys.feedUrl to menuItemEntity.link,
                IntentExtraKeys.showNativeToolbar to false,
                IntentExtraKeys.appendQueryParam to false)
        }
        LinkType.MORE -> MoreFragment().apply {
            arguments = bundleOf(IntentExtraKeys.menuItemId to menuItemEntity.id)
        }
        LinkType.PAGER -> PagerFragment().apply {
            arguments = bundleOf(
                IntentExtraKeys.menuItemId to menuItemEntity.id,
                IntentExtraKeys.isFirstLevel to isFirstLevel
            )
        }
        else -> FeedFragment().apply {
            arguments = bundleOf(
                IntentExtraKeys.menuItemId to menuItemEntity.id,
                IntentExtraKeys.feedUrl to menuItemEntity.link,
                IntentExtraKeys.header to withToolbar,
                IntentExtraKeys.isFirstLevel to isFirstLevel
            )
        }
    }

    /**
     * Reports event as a screen view through the analytics tracker. Callers pass strings such as
     * gallery-<id> or See All/<title>/<slug>.
     */
    internal suspend fun logEvent(event: String) {
        userAnalyticsManager.trackScreen(event)
    }

    /**
     * Web-view menu items are tracked by the slug of their display text. Other types use
     * analyticsName and are not tracked when it is null.
     */
    suspend fun trackMenuItem(menuItemEntity: MenuItemEntity) {
        when (menuItemEntity.type) {
            LinkType.INTERNAL_LINK_NATIVE_HEADER, LinkType.INTERNAL_LINK ->
                logEvent(menuItemEntity.slugify(menuItemEntity.text))
            else -> menuItemEntity.analyticsName?.let { logEvent(it) }
        }
    }

    /**
     * Builds a plain Dialog around the list layout. The click listener dismisses the dialog before
     * calling listener with the chosen item, so the dialog is already closing when the callback
     * runs.
     */
    fun showSelectorDialog(context: Context, title: String, adapter: DialogItemAdapter, listener: (DialogItem) -> Unit) {
        val dialog = Dialog(context)
        val binding = DialogAlertListBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        binding.selectorTitle.text = title
        binding.listview.onItemClickListener = DialogItemClickListener(title, dialog, adapter, listener)
        binding.listview.adapter = adapter
        dialog.show()
    }

    /**
     * Navigates the container through a one-off FragmentNavigator. The destination class is
     * PagerFragment when arguments has isPager set to true, and FeedFragment otherwise, including
     * when arguments is null. arguments reaches the new fragment unchanged.
     */
    fun navigateToFragment(context: Context, fm: FragmentManager, containerId: Int, arguments: Bundle?) {
        val fragmentNavigator = FragmentNavigator(context, fm, containerId)
        val destination = fragmentNavigator.createDestination()
            destination.setClassName(
                if (arguments != null && arguments.getBoolean(IntentExtraKeys.isPager))
                    PagerFragment::class.qualifiedName ?: ""
                else
                    FeedFragment::class.qualifiedName ?: ""
        )
        fragmentNavigator.navigate(destination, arguments, null, null)
    }

    /**
     * Main dispatcher for adapter clicks. The action picks the family (CTA, MAIN or
     * COMPETITION_CTA), and the model's runtime type picks the target. Unlisted combinations are
     * logged and ignored. arguments is the caller's bundle, and it is modified only in the See All
     * branch.
     */
    suspend fun navigateOnAction(
        action: NavigationAction,
        model: AdapterModel,
        activity: FragmentActivity,
        arguments: Bundle?
    ) {
        Logger.tag("AppNavigator").debug("navigateOnAction: action=$action, model=${model::class.java.simpleName}, args=$arguments")
        when (action) {
            // CTA Click
            NavigationAction.CTA -> {
                when (model) {
                    // CTA click on Team, open PagerFragment for the selected Team(MenuItem id), using MenuUrl configEntity
                    is TeamItem -> {
                        // The team pager URL template comes from config, and its {discipline},
                        // {competition} and {team} placeholders are filled below. For example,
                        // .../{discipline}/{competition}/{team} with beach, c1 and team 42 becomes
                        // .../beach/c1/42.
                        val menuItemLink = forgeUrlResolver.resolveConfigUrl(model.configModel.entity, model.configModel.entity.teamPagerMenuStructure)
                        // The cast throws if the entity has no discipline field or the value is
                        // not a String.
                        val discipline = model.itemEntity.fields["discipline"] as String
                        replaceFragment(PagerFragment().apply {
                            this.arguments =
                                bundleOf(
                                    IntentExtraKeys.selectedMenuItemId to model.team.teamId,
                                    IntentExtraKeys.selectedMenuItemTitle to model.team.teamName,
                                    IntentExtraKeys.menuUrl to menuItemLink
                                        .replace("{discipline}", discipline)
                                        .replace("{competition}", model.itemEntity.entityId)
                                        .replace("{team}", model.team.teamId.toString()),
                                    IntentExtraKeys.isFirstLevel to false
                                )
                        },
                            activity.supportFragmentManager, true, R.id.nav_host_fragment, model.itemId)
                    }
                    // If it's a CUSTOM type and a PROMO card, open its call to action
                    is EntityCard -> {
                        // Only CUSTOM entities shown as promo cards react to a CTA tap. Every
                        // other EntityCard does nothing here.
                        if (model.entity.type == EntityType.CUSTOM && model.cardType == ContentType.PROMO) {
                                handleCallToAction(activity, model)
                            }
                        Unit
                    }
                    is ModuleItem -> {
                        // VBTV rails take their link from railUrl and other modules from ctaUrl. A
                        // null link becomes an empty string, so the checks below can use
                        // isNotEmpty.
                        val ctaUrl = if (model.layoutType == SectionType.VBTV_RAIL) {
                        model.entity.settings.railUrl
                    } else {
                        model.entity.settings.ctaUrl
                    }?:""

                    Logger.tag("AppNavigator").debug("navigateOnAction - CTA/Module: ctaUrl=$ctaUrl")

                    when {
                        // hasCta is tested first and wins over the layout checks. With a non-empty
                        // link it pushes a headed FeedFragment for that link onto the back stack.
                        // With an empty link it does nothing and does not fall through to See All.
                        model.entity.hasCta -> {
                            if (ctaUrl.isNotEmpty()) {
                                activity.supportFragmentManager.let {
                                    replaceFragment(FeedFragment().apply {
                                        this.arguments = bundleOf(
                                            IntentExtraKeys.feedUrl to ctaUrl,
                                            IntentExtraKeys.header to true
                                        )
                                    },
                                        it, true, R.id.nav_host_fragment, model.itemId
                                    )
                                }
                            }
                            Unit
                        }
                        // Full-width module or content list: open the "See All" feed
                        (model.isFullWidth || model.layoutType == SectionType.CONTENT_LIST) -> {
                            // The selected module id is added only when the caller supplied a
                            // bundle. With null arguments, FeedActivity starts without it.
                            arguments?.putAll(bundleOf(IntentExtraKeys.selectedModuleId to model.itemId))
                            // For example, a module titled Results with slug results logs See
                            // All/Results/results.
                            logEvent("See All/" + "${model.entity.settings.title}/" + "${model.entity.settings.slug}")
                            startFeedActivity(activity, arguments)
                        }
                        // Editor picks open the module's own link in a FeedFragment without a
                        // header, pushed onto the back stack.
                        model.layoutType == SectionType.EDITOR_PICK -> {
                            val feedFragment =  FeedFragment().apply {
                                this.arguments = bundleOf(
                                    IntentExtraKeys.feedUrl to model.entity.link
                                )
                            }
                            activity.supportFragmentManager.let {
                                replaceFragment(feedFragment, it, true, R.id.nav_host_fragment, model.itemId)
                            }
                        }
                        // Reached only when hasCta is false. The link is the railUrl chosen above,
                        // or an empty string when that was null.
                        model.layoutType == SectionType.VBTV_RAIL -> openUrlOrStore(activity, ctaUrl)
                        else -> Logger.tag("AppNavigator").warn("Navigation not handled for module: layout=${model.layoutType}")
                        }
                    }
                    // It's a Pop-Up
                    is PopUpModel -> {
                        (model.pictureUrl ?: model.ctaUrl)?.let { url ->
                            Uri.parse(url).apply {
                                // The picture URL takes precedence over the CTA URL. Absolute URIs
                                // resolve as deep links with the pop-up's config, and relative
                                // ones open directly in the web view.
                                if (isAbsolute) {
                                    handleDeepLinkUri(activity, this, model.configModel.entity, model.itemId)
                                } else {
                                    startWebViewActivity(activity, url, true, false)
                                }
                            }
                        }
                    }
                }
            }
            // Main Click
            NavigationAction.MAIN -> {
                // Main taps branch on the model type. For EntityCard, the entity type and card
                // type are tested in order, and the first match wins.
                when (model) {
                // It's an EntityCard
                    is EntityCard -> {
                        // Gallery
                        if (model.entity.type == EntityType.ALBUMS) {
                            // Albums are tracked as gallery-<entityId> and opened by their selfUrl
                            // in the gallery screen.
                            logEvent("gallery-" + model.entity.entityId)
                            startGalleryActivity(activity, model.entity.selfUrl)
                        // News, BrightVideo, Video
                        } else if (model.entity.type == EntityType.STORIES||
                            (model.entity.type == EntityType.CUSTOM && model.cardType == ContentType.BRIGHT_VIDEO)) {
                            // Stories log news-<id> and bright videos log video-<id>, so a story
                            // with id 7 logs news-7. Only bright videos may rotate, and both pass
                            // selfUrl as an item body rather than a direct URL.
                            logEvent((if (model.entity.type == EntityType.STORIES) "news" else "video") + "-"+ model.entity.entityId )
                            startWebViewActivity(activity, model.entity.selfUrl, false, model.cardType == ContentType.BRIGHT_VIDEO)
                        }
                        // Promo
                        else if (model.entity.type == EntityType.CUSTOM && model.cardType == ContentType.PROMO) {
                            // Without a secondary link, the promo acts like its CTA. With one, the
                            // pair's first value becomes the URL template and the second the page
                            // theme, shown in a pager with empty discipline and competition
                            // arguments.
                            if (model.secondaryLink == null) {
                                handleCallToAction(activity, model)
                            }
                            else {
                                showCompetitionFragment(model.config.entity, model.secondaryLink!!.first,
                                    model.secondaryLink!!.second,"","",
                                    true, activity.supportFragmentManager, model.itemId)
                            }

                        // Competition
                        } else if (model.entity.type == EntityType.CUSTOM && model.cardType == ContentType.COMPETITION) {
                            // Competition cards open the competition pager template. The entity id
                            // serves both as the page theme and as the {competition} value, and
                            // the discipline cast throws if the field is missing or not a String.
                            showCompetitionFragment(model.config.entity,
                                model.config.entity.competitionPagerMenuStructure,
                                model.entity.entityId,
                                model.entity.fields["discipline"] as String,
                                model.entity.entityId,
                                true,
                                activity.supportFragmentManager, model.itemId)
                        } else {
                            Logger.tag("AppNavigator").info("Main action not handled for this ItemModel: model=$model")
                        }
                    }
                    is VbtvCardModel -> {
                        openVbtvItem(activity, model)
                    }
                    // It's a CountDown
                    is CompetitionCountdownItem -> {
                        // Countdowns open the same competition pager as competition cards, built
                        // from the countdown's own config and entity.
                        showCompetitionFragment(model.configModel.entity, model.configModel.entity.competitionPagerMenuStructure,
                            model.itemEntity.entityId, model.itemEntity.fields["discipline"] as String, model.itemEntity.entityId,
                            true, activity.supportFragmentManager, model.itemId
                        )
                    }
                    else -> Logger.tag("AppNavigator").info("Main action not handled for this model type: modelClass=${model.javaClass}")
                }
            }
            NavigationAction.COMPETITION_CTA -> {
                // Only EntityCard models carry a competition CTA. Other models, a null cta, or a
                // type other than YOUTUBE or VBTV are ignored.
                val competitionCta = model as? EntityCard
                competitionCta?.let {
                    Logger.tag("AppNavigator").info("Competition Cta action with url: ${it.ctaUrl}")
                    when (it.cta?.type) {
                        CompetitionCtaEntity.CtaType.YOUTUBE -> openYoutubeUrl(activity, it.ctaUrl)
                        CompetitionCtaEntity.CtaType.VBTV -> openUrlOrStore(activity, it.ctaUrl)
                        else -> { }
                    }
                }
            }
            else -> Logger.tag("AppNavigator").info("Action type not handled: action=$action")
        }
    }

    /**
     * Builds one intent per destination type and starts it. Distribution URLs are resolved from
     * config by content type and slug. Ticket, pre-sale and promo destinations fill a config
     * template, e.g. .../{discipline}/{competition}/{venue} with beach, c1 and v2 gives
     * .../beach/c1/v2. The when has no else, so a new destination type needs its own branch here.
     */
    fun openDeepLink(activity: FragmentActivity,
                     deepLink: DeepLinkDestination,
                     config: ConfigEntity,
                     addToBackStack: Boolean, predictionsFlow: String) {
        var intent = when (deepLink) {
            is GalleryDestination -> {
                val url = forgeUrlResolver.resolveDistributionUrl(config, "albums", deepLink.slug)
                Intent(activity, GalleryActivity::class.java).apply {
                    putExtras(bundleOf(
                        IntentExtraKeys.feedUrl to url
                    ))
                }
            }
            is NewsDestination -> {
                val url = forgeUrlResolver.resolveDistributionUrl(config, "stories", deepLink.slug)
                Intent(activity, WebViewDetailActivity::class.java).apply {
                    putExtras(createArguments(IntentExtraKeys.itemJsonBody, url, false))
                }
            }
            is VideoDestination -> {
                // Video pages are the only deep-link web views allowed to rotate the screen.
                val url = forgeUrlResolver.resolveDistributionUrl(config, "Brightcovevideos", deepLink.slug)
                Intent(activity, WebViewDetailActivity::class.java).apply {
                    putExtras(createArguments(IntentExtraKeys.itemJsonBody, url, true))
                }
            }
            is ScheduleDestination -> {
                // Schedules open in PagerActivity as a pager that is not first level, for the link
                // the destination carries.
                Intent(activity, PagerActivity::class.java).apply {
                    putExtras(bundleOf(
                        IntentExtraKeys.menuItemLink to deepLink.link,
                        IntentExtraKeys.isFirstLevel to false
                    ))
                }
            }
            is ScheduleDetailDestination -> {
                Intent(activity, WebViewDetailActivity::class.java).apply {
                    putExtras(createArguments(IntentExtraKeys.feedUrl, deepLink.link, false))
                }
            }
            is CompetitionDestination ->
                    Intent()
            is PreSaleTicketsDestination -> Intent(activity, FeedActivity::class.java).apply {
                val discipline = forgeUrlResolver.resolveConfigUrl(config, config.competitionPreSale)
                    .replace("{discipline}", deepLink.discipline)
                    .replace("{competition}", deepLink.competition)
                    .replace("{venue}", deepLink.venue)
                putExtras(bundleOf(
                    IntentExtraKeys.feedUrl to discipline
                ))
            }
            is TicketsDestination -> Intent(activity, FeedActivity::class.java).apply {
                val discipline = forgeUrlResolver.resolveConfigUrl(config, config.competitionTickets)
                    .replace("{discipline}", deepLink.discipline)
                    .replace("{competition}", deepLink.competition)
                    .replace("{venue}", deepLink.venue)
                putExtras(bundleOf(
                    IntentExtraKeys.feedUrl to discipline
                ))
            }
            is PromoDestination -> Intent(activity, FeedActivity::class.java).apply {
                val discipline = forgeUrlResolver.resolveConfigUrl(config, config.competitionPromo)
                    .replace("{discipline}", deepLink.discipline)
                    .replace("{competition}", deepLink.competition)
                    .replace("{promo-name}", deepLink.promoName)
                putExtras(bundleOf(IntentExtraKeys.feedUrl to discipline))
            }
            is WebLinkDestination -> {
                Intent(activity, WebViewDetailActivity::class.java).apply {
                    putExtras(createArguments(IntentExtraKeys.feedUrl, deepLink.link, false))
                }
            }
        }
        // start Home underneath the target screen
        if (addToBackStack) {
            // TaskStackBuilder starts both activities as one back stack, so Back from the target
            // lands on HomeActivity rather than on the screen that launched the link.
            TaskStackBuilder.create(activity).apply {
                addNextIntent(Intent(activity, HomeActivity::class.java))
                addNextIntent(intent)
                startActivities()
            }
        } else {
            // Without back-stack handling, the target simply opens above the current activity.
            activity.startActivity(intent)
        }
    }

    /**
     * The cast throws if the fragment at navHost is not a NavHostFragment. The start destination
     * is set on the inflated graph before assignment, because assigning a graph to the
     * NavController navigates to its start destination at once.
     */
    fun setFavoritesGraph(activity: AppCompatActivity, navHost: Int, startDestination: Int) {
        val navHostFragment = activity.supportFragmentManager.findFragmentById(navHost) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.favorites_graph)
        graph.setStartDestination(startDestination)
        navHostFragment.navController.graph = graph
    }

    /**
     * Shows the favorites graph in the main nav host, starting at its entry screen.
     */
    fun openFavoritesEntry(activity: AppCompatActivity) =
        setFavoritesGraph(activity, R.id.nav_host_fragment, R.id.favoritesEntryFragment)

    /**
     * External web links and CUE audio start an activity and return without replacing a fragment
     * or tracking. Every other type becomes a fragment from fragmentFor, tagged with the menu item
     * id, and is then tracked. isPager stays false here, so native-header web views keep their
     * toolbar.
     */
    suspend fun navigateToMenuItem(
        activity: Activity,
        menuItemEntity: MenuItemEntity,
        fragmentManager: FragmentManager,
        fragmentContainerId: Int,
        addToBackStack: Boolean,
        withHeader: Boolean,
        isFirstLevel: Boolean
    ) {
        when (menuItemEntity.type) {
            LinkType.EXTERNAL_WEB -> {
                openExternalUri(activity, Uri.parse(menuItemEntity.link))
                return
            }
            LinkType.CUE_AUDIO -> {
                startCueActivity(activity)
                return
            }
            else -> { }
        }
        replaceFragment(fragmentFor(menuItemEntity, withToolbar = withHeader, isFirstLevel = isFirstLevel),
            fragmentManager, addToBackStack, fragmentContainerId, menuItemEntity.id)
        trackMenuItem(menuItemEntity)
    }

    /**
     * Same steps as setFavoritesGraph, with the notification graph. The start destination must
     * again be set before the graph is assigned.
     */
    fun setNotificationGraph(activity: AppCompatActivity, navHost: Int, startDestination: Int) {
        val navHostFragment = activity.supportFragmentManager.findFragmentById(navHost) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.notification_graph)
        graph.setStartDestination(startDestination)
        navHostFragment.navController.graph = graph
    }

    /**
     * Like openHome, this clears the current task, so notification selection becomes the task's
     * only activity.
     */
    fun openNotifications(activity: Activity) {
        val intent = Intent(activity, NotificationSelectionActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    /**
     * Clears the current task, so onboarding becomes the task's only activity and Back from it
     * leaves the app.
     */
    fun openOnboarding(activity: Activity) {
        val intent = Intent(activity, OnboardingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    /**
     * Clears the current task, so favorites selection becomes the task's only activity.
     */
    fun openFavoritesSelection(activity: Activity) {
        val intent = Intent(activity, FavoritesSelectionActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    /**
     * Closes its dialog on any row tap and forwards the adapter's item at that position. Positions
     * outside adapter.items are ignored once the dialog has closed.
     */
    private inner class DialogItemClickListener(
        private val title: String,
        private val dialog: Dialog,
        private val adapter: DialogItemAdapter, private val listener: (DialogItem) -> Unit
    ) : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            dialog.dismiss()
            adapter.items.getOrNull(position)?.let {
                listener(it)
            }
        }
    }

    /**
     * position is sent as the selected item index, so the detail screen opens at that entry of the
     * feed at url.
     */
    fun openGalleryDetail(activity: Activity, url: String, position: Int) {
        activity.startActivity(Intent(activity, GalleryDetailActivity::class.java).apply {
            putExtra(IntentExtraKeys.feedUrl, url)
            putExtra(IntentExtraKeys.selectedItemIndex, position)
        })
    }

    fun openProfile(activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, ProfileActivity::class.java))
    }

    fun openSettings(activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }

    /**
     * Resolves url from config, fills {discipline} and {competition}, and uses the result as both
     * feed URL and menu URL. competition doubles as the selected menu title, and theme becomes the
     * page theme. isPager picks PagerFragment or FeedFragment, which is pushed onto the main nav
     * host's back stack under fragmentId.
     */
    fun showCompetitionFragment(config: ConfigEntity, url: String, theme: String, discipline: String,
                                competition: String,
                                isPager: Boolean,
                                fragmentManager: FragmentManager, fragmentId: String) {
        val menuItemLink = forgeUrlResolver.resolveConfigUrl(config, url).replace("{discipline}", discipline).replace("{competition}", competition)
        val arguments = bundleOf(
            IntentExtraKeys.pageTheme to theme,
            IntentExtraKeys.feedUrl to menuItemLink,
            IntentExtraKeys.menuUrl to menuItemLink,
            IntentExtraKeys.header to true,
            IntentExtraKeys.isPager to isPager,
            IntentExtraKeys.selectedMenuItemTitle to competition
        )

        val fragment = if (isPager) {
            PagerFragment().apply {
                this.arguments = arguments
            }
        }
        else {
            FeedFragment().apply {
                this.arguments = arguments
            }
        }
            replaceFragment(fragment, fragmentManager, true, R.id.nav_host_fragment, fragmentId)
    }
}
