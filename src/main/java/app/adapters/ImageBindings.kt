/*
 * Data-binding adapters that load images into ImageViews with Glide. bindCloudinaryImage rewrites
 * the URL's {formatInstructions} placeholder into a transformation, a density suffix and an
 * optional PNG format. It then picks a crop and passes the request to loadWithOptions, which adds
 * a cross-fade, an optional thumbnail and a listener that hides the progress bar. bindRoundImage
 * builds a similar URL and draws it through CircleCropTransformation, using the fallback drawable
 * as a circle-cropped thumbnail, or as the whole image when there is no URL.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import app.core.ImageCropMode
import app.core.ImageVariant
import com.bumptech.glide.Glide
import app.logging.Logger
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import jp.wasabeef.glide.transformations.CropTransformation

object ImageBindings {

    /**
     * Every attribute is optional because requireAll is false. A null url shows only the fallback
     * drawable, if one is given.
     */
    @JvmStatic
    @BindingAdapter(
        "cloudinaryUrl",
        "cloudinaryTransformation",
        "fallbackDrawable",
        "fallbackPlaceholderUrl",
        "cropType",
        "progressBar",
        "downloadAsPng",
        requireAll = false
    )
    fun bindCloudinaryImage(
        imageView: ImageView,
        url: String?,
        transformation: String,
        @DrawableRes fallbackDrawable: Int? = null,
        fallbackPlaceholderUrl: String? = null,
        cropType: String? = ImageCropMode.CROP_CENTER.toString(),
        progressBar: ProgressBar? = null,
        downloadAsPng: Boolean = true
    ) {
        progressBar?.isVisible = false
        // Hides the progress bar and cancels any earlier request first, so a reused view does not
        // show a stale image or spinner.
        Glide.with(imageView).clear(imageView)

        if (url != null) {
            val density = imageView.context.resources.displayMetrics.density
            // Density 3 with the low-resolution variant gives _3x, and density 2 with any other
            // variant gives no suffix. The two remaining mixes, such as density 3 with another
            // variant, give _2x.
            val densitySuffix = when {
                density >= 3f && transformation.isLowResolution() -> "_3x"
                density < 3f && !transformation.isLowResolution() -> ""
                else -> "_2x"
            }
            // PNG is requested only when downloadAsPng is true and the URL does not already
            // contain f_png, ignoring case.
            val formatInstructions = if (!downloadAsPng || url.contains("f_png", ignoreCase = true)) "" else "f_png"
            // With transformation abc, no suffix and PNG on, the placeholder becomes t_abc/f_png.
            // With an empty transformation it becomes just f_png, or nothing.
            val transformedUrl = url.replace(
                "{formatInstructions}",
                if (transformation.isNotEmpty()) "t_$transformation$densitySuffix/$formatInstructions" else formatInstructions
            )

            progressBar?.isVisible = true

            when (cropType) {
                // Top cropping needs the view's measured size, so the load waits for the next
                // global layout. The listener removes itself so the load runs once.
                ImageCropMode.CROP_TOP.key -> {
                    imageView.viewTreeObserver.addOnGlobalLayoutListener(object  : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val options = RequestOptions.bitmapTransform(
                                CropTransformation(
                                    imageView.measuredWidth,
                                    imageView.measuredHeight,
                                    CropTransformation.CropType.TOP
                                )
                            )
                            loadWithOptions(imageView, transformedUrl, options, fallbackPlaceholderUrl, progressBar)
                        }
                    })
                }
                else -> {
                    // Only CROP_CENTER maps to center-crop; any other value, including null, falls
                    // back to center-inside.
                    val options = when (cropType) {
                        ImageCropMode.CROP_CENTER.key -> RequestOptions.centerCropTransform()
                        else -> RequestOptions.centerInsideTransform()
                    }
                    loadWithOptions(imageView, transformedUrl, options, fallbackPlaceholderUrl, progressBar)
                }
            }
        } else {
            // With no url, the view stays cleared unless a fallback resource was given.
            fallbackDrawable?.let { imageView.setImageResource(it) }
        }
    }

    /**
     * True only for the mosaic promo portrait variant path.
     */
    private fun String.isLowResolution() = this == ImageVariant.MOSAIC_PROMO_PORTRAIT.path

    private fun loadWithOptions(
        imageView: ImageView,
        url: String,
        requestOptions: RequestOptions,
        fallbackPlaceholderUrl: String?,
        progressBar: ProgressBar?
    ) {
        val core = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

        val builder = Glide.with(imageView).load(url).apply(requestOptions).transition(DrawableTransitionOptions.with(core))

        // A fallback placeholder url is loaded as the thumbnail, without animation or
        // transformation, so it shows until the main image arrives.
        fallbackPlaceholderUrl?.let { placeholder ->
            val ph = Glide.with(imageView).load(placeholder)
            ph.placeholderDrawable?.let { ph.placeholder(it) }
            builder.thumbnail(ph.dontAnimate().dontTransform())
        } ?: builder.placeholderDrawable?.let { builder.placeholder(it) }

        // Both callbacks return false, so Glide still sets the image or error itself; either way
        // the progress bar is hidden.
        builder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                Logger.tag("ImageBinding").warn("Cloudinary image failure: url=$url, message=${e?.message}")
                Logger.tag("ImageBinding").debug("$e")
                progressBar?.isVisible = false
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                Logger.tag("ImageBinding").debug("Cloudinary image success: url=$url")
                progressBar?.isVisible = false
                return false
            }
        }).into(imageView)
    }

    /**
     * Below density 3 no suffix is added, otherwise _2x, and no format instructions are inserted.
     * loadDefault stays true when url is null, so the fallback is drawn circle-cropped instead.
     */
    @JvmStatic
    @BindingAdapter(value = ["cloudinaryUrlRound", "cloudinaryTransformationRound", "fallbackDrawableRound"], requireAll = false)
    fun bindRoundImage(imageView: ImageView, url: String?, transformation: String, @DrawableRes fallbackDrawable: Int) {
        var loadDefault = true
        if (url != null) {
            Glide.with(imageView).clear(imageView)
            val retinaSuffix = if (imageView.context.resources.displayMetrics.density < 3) "" else "_2x"
            val transformedUrl = url.replace("{formatInstructions}", "t_$transformation$retinaSuffix", false)
            val core = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            val builder = Glide.with(imageView)
                .load(transformedUrl)
                .transition(DrawableTransitionOptions.with(core))
                .placeholder(null as Drawable?)

            // The circle-cropped fallback drawable serves as the thumbnail while the remote image
            // loads, and the remote result goes through CircleCropTransformation.
            builder.thumbnail(Glide.with(imageView).load(fallbackDrawable).apply(RequestOptions.circleCropTransform()).dontAnimate())
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        Logger.tag("ImageBinding").error("$e")
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        Logger.tag("ImageBinding")
                            .debug("Cloudinary image: url=$transformedUrl")
                        return false
                    }
                }).apply(RequestOptions.bitmapTransform(CircleCropTransformation())).also { loadDefault = it.into(imageView) == null }
        }

        if (loadDefault) {
            Glide.with(imageView)
                .load(fallbackDrawable)
                .apply(RequestOptions.circleCropTransform()).dontAnimate().into(imageView)
        }
    }

    /**
     * Sets a drawable resource id through the `android:src` attribute.
     */
    @JvmStatic
    @BindingAdapter("android:src")
    fun bindImageResource(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }

}
