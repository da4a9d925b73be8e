/*
 * createIntent packs a product list and a start index into extras, and onCreate reads them back.
 * It builds a ViewPager2 in code, with no layout resource, whose adapter shows each product's name
 * in a full-size centered TextView, and then jumps to the index.
 */
package com.dravono.apps.feature.myvisits.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valsafen.android.internal.i30.b

/** Products one page each, swiped through, opened at the clicked one. */
class ProductCarouselActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws, since it is lateinit.
     */
    lateinit var pager: ViewPager2
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, and so an empty pager.
        val products = IntentCompat.getParcelableArrayListExtra(intent, EXTRA_PRODUCTS, b::class.java).orEmpty()
        pager = ViewPager2(this).apply { adapter = PageAdapter(products) }
        setContentView(pager)
        // Jumps only when there is no saved state; false skips the scroll animation.
        if (savedInstanceState == null) pager.setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0), false)
    }

    /**
     * Each page's view is a single TextView, so the holder needs no extra fields.
     */
    private class PageAdapter(private val products: List<b>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
                textSize = 24f
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = products[position].name
        }
    }

    companion object {
        /**
         * The same keys are used by createIntent to write the extras and by onCreate to read them.
         */
        private const val EXTRA_PRODUCTS = "products"
        private const val EXTRA_INDEX = "index"

        /**
         * The list is copied into an ArrayList because putParcelableArrayListExtra needs one.
         */
        fun createIntent(context: Context, products: List<b>, index: Int): Intent =
            Intent(context, ProductCarouselActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_PRODUCTS, ArrayList(products))
                .putExtra(EXTRA_INDEX, index)
    }
}
