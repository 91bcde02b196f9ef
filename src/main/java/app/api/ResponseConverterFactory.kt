/*
 * A Retrofit converter factory that chooses the JSON or the scalar response converter from the
 * marker annotation on each service method.
 */
package app.api

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Type
import okhttp3.ResponseBody

class ResponseConverterFactory(
    private val gson: MoshiConverterFactory,
    private val scalarConverter: ScalarsConverterFactory
) : Converter.Factory() {

    // Picks the converter from the response annotation on the service method
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // The first marker found decides. A method with neither marker falls through to the base
        // Converter.Factory, which returns null, so Retrofit tries the next registered factory.
        for (annotation in annotations) {
            if (annotation.annotationClass == JsonResponse::class) {
                return gson.responseBodyConverter(type, annotations, retrofit)
            }
            if (annotation.annotationClass == ScalarResponse::class) {
                return scalarConverter.responseBodyConverter(type, annotations, retrofit)
            }
        }
        return super.responseBodyConverter(type, annotations, retrofit)
    }
}
