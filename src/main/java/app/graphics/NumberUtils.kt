package app.graphics

import java.math.BigDecimal
import java.math.RoundingMode

fun roundDown(value: Float, places: Int = 0): Float {
    if(places < 0){
        return value
    }
    val bd = BigDecimal.valueOf(value.toDouble())
    // FLOOR rounds toward negative infinity, so -1.25 at one place gives -1.3, not -1.2.
    return bd.setScale(places, RoundingMode.FLOOR).toFloat();
}

// Maps this value linearly from the old range onto the new one; values above oldMax yield newMax.
fun Float.mapRange(oldMax: Float, oldMin: Float, newMax: Float, newMin: Float) : Float{
    if(this > oldMax){
        return newMax
    }else{
        return (this - oldMin)*(newMax-newMin)/(oldMax-oldMin) + newMin
    }

}
