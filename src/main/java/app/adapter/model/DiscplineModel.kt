/*
 * Wraps a DisciplineEntity for rows using the holder_discipline layout.
 */
package app.adapter.model

import app.entity2.DisciplineEntity
import com.volleyballworld.android.app.R

class DiscplineModel(val item: DisciplineEntity) : LayoutModel(R.layout.holder_discipline)
