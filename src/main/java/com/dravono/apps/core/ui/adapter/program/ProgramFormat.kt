/*
 * Lists the program formats as a serializable enum and maps each one to its
 * Core_PlanningFormatEnum counterpart. Values with no counterpart are passed with a message to j.b
 * and become UNKNOWN__.
 */
package com.dravono.apps.core.ui.adapter.program

import androidx.annotation.Keep
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import com.valsafen.android.internal.yz.j
import java.io.Serializable

@Keep
enum class ProgramFormat : Serializable {
    LIVE_STREAM, ON_DEMAND, PHYSICAL, PRE_RECORDED, ROUNDTABLE, UNKNOWN;

    companion object {
        fun toPlanningFormat(format: ProgramFormat): Core_PlanningFormatEnum {
            return when (format) {
                LIVE_STREAM -> Core_PlanningFormatEnum.LIVE_STREAM
                PRE_RECORDED -> Core_PlanningFormatEnum.PRE_RECORDED
                PHYSICAL -> Core_PlanningFormatEnum.PHYSICAL
                ON_DEMAND -> Core_PlanningFormatEnum.ON_DEMAND
                ROUNDTABLE -> Core_PlanningFormatEnum.ROUNDTABLE
                else -> {
                    j.b("Can not convert ProgramFormat to type Core_PlanningFormatEnum: $format")
                    Core_PlanningFormatEnum.UNKNOWN__
                }
            }
        }
    }
}
