/*
 * Builds sample PersonInfo values of increasing completeness and passes each to renderPersonInfo
 * inside a no-argument lambda. Each odd-numbered lambda constructs its data, and the even one
 * after it passes that lambda to y7.a as content. A new PersonInfo is built on every invocation.
 */
package com.valsafen.android.internal.personinfo

import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.g4.y7
import com.valsafen.android.internal.l4.k
import com.valsafen.android.internal.personmodel.BadgeItem
import com.valsafen.android.internal.personmodel.Exhibitor
import com.valsafen.android.internal.personmodel.PersonInfo

// Sample person info contents; each one is also shown wrapped in a surface.
object ComposableSingletons {
    /**
     * Baseline case: bio text only, with every list empty and badgeCount 0.
     */
    val lambda1: @k () -> Unit = {
        val personInfo = PersonInfo(
            content = "Passionate entrepreneur and visionary leader",
            fields = listOf(),
            badges = listOf(),
            exhibitors = listOf(),
            badgeCount = 0,
        )
        renderPersonInfo(personInfo)
    }

    /**
     * Passes lambda1 itself, not its result. Properties initialize in declaration order, so
     * lambda1 must stay above this line or a null would be captured.
     */
    val lambda2: @k () -> Unit = {
        y7.a(
            content = lambda1
        )
    }

    /**
     * Null content, two Badge entries (one with a null image) and two exhibitors. badgeCount 2
     * equals the two listed badges.
     */
    val lambda3: @k () -> Unit = {
        val personInfo = PersonInfo(
            content = null,
            fields = listOf(),
            badges = listOf(BadgeItem.Badge("J", "https://cdn.pixabay.com/photo/2023/08/02/18/21/yoga-8165759_1280.jpg"), BadgeItem.Badge("J", null)),
            exhibitors = listOf(Exhibitor("Exhibitor One", "https://cdn.pixabay.com/photo/2023/08/02/18/21/yoga-8165759_1280.jpg"),Exhibitor("Exhibitor two", "https://cdn.pixabay.com/photo/2023/08/02/18/21/yoga-8165759_1280.jpg")),
            badgeCount = 2,
        )
        renderPersonInfo(personInfo)
    }

    /**
     * Pairs with lambda3 under the same declaration-order rule.
     */
    val lambda4: @k () -> Unit = {
        y7.a(
            content = lambda3
        )
    }

    /**
     * Fullest case: text, plus one Text and one Selection field. The badges are one Badge and
     * Remaining(10), and badgeCount 11 is 1 listed plus 10 remaining.
     */
    val lambda5: @k () -> Unit = {
        val personInfo = PersonInfo(
            content = "Passionate entrepreneur and visionary leader",
            fields = listOf(
                CustomField.Text(
                    title = "Title",
                    content = "Nice one"
                ),
                CustomField.Selection(
                    title = "Single Selected",
                    content = listOf("1","2")
                )
            ),
            badges = listOf(BadgeItem.Badge("J", "https://cdn.pixabay.com/photo/2023/08/02/18/21/yoga-8165759_1280.jpg"), BadgeItem.Remaining(10)),
            exhibitors = listOf(Exhibitor("Exhibitor One", "https://cdn.pixabay.com/photo/2023/08/02/18/21/yoga-8165759_1280.jpg"),Exhibitor("Exhibitor two", "https://cdn.pixabay.com/photo/2023/08/02/18/21/yoga-8165759_1280.jpg")),
            badgeCount = 11,
        )
        renderPersonInfo(personInfo)
    }

    /**
     * Pairs with lambda5 and must stay declared after it.
     */
    val lambda6: @k () -> Unit = {
        y7.a(
            content = lambda5
        )
    }
}
