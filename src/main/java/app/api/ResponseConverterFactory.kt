package app.api

import x5.f_2
import x5.t_2
import java.lang.reflect.Type
import okhttp3.ResponseBody

class ResponseConverterFactory(
    private val gson: y5.a_2,
    private val scalarConverter: z5.k_2
) : f_2.a_2() {

    // Picks the converter from the response annotation on the service method
    override fun d(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: t_2
    ): f_2<ResponseBody, *>? {
        // The first matching marker in annotation order decides, so a method carrying both uses
        // whichever appears first.
        for (annotation in annotations) {
            if (annotation.annotationClass == JsonResponse::class) {
                return gson.d(type, annotations, retrofit)
            }
            if (annotation.annotationClass == ScalarResponse::class) {
                return scalarConverter.d(type, annotations, retrofit)
            }
        }
        // Methods with neither marker defer to the base class lookup.
        return super.d(type, annotations, retrofit)
    }
}
