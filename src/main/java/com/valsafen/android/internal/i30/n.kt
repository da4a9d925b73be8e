/*
 * Shows products in a RecyclerView, with ListAdapter working out the changes between submitted
 * lists through DIFF. C() sets a colour scheme and rebinds every row, because the colour is
 * applied only while binding. A click hands the product to the listener, then the whole current
 * list with the clicked row's position and the MY_PRODUCTS type.
 */
package com.valsafen.android.internal.i30

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.feature.myvisits.R
import com.valsafen.android.internal.coloring.AppColoring

/**
 * A products list: each product's name, in the app coloring's primary colour once [C] gave one. A click reports the
 * product ([a.p]), then opens it among all the listed products ([a.u1]).
 */
class n(private val listener: a) : ListAdapter<l, n.ViewHolder>(DIFF) {

    interface a {
        fun p(product: b)

        fun u1(product: b, allProducts: List<b>, index: Int, type: s)
    }

    private var coloring: AppColoring? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.my_visits_item_title)
    }

    /**
     * Every row is rebound because the colour affects all of them, and DiffUtil would see no
     * change in the items themselves.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun C(coloring: AppColoring) {
        this.coloring = coloring
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_products_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = getItem(position).product
        holder.title.text = product.name
        // Without a coloring, the text keeps the colour it already had, which for a recycled row
        // is the one last set on it.
        coloring?.let { holder.title.setTextColor(it.primaryColor) }
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than at bind, so it stays correct after
            // rows move. NO_POSITION means the row is leaving, and the click is dropped.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            listener.p(product)
            listener.u1(product, currentList.map { it.product }, index, s.MY_PRODUCTS)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<l>() {
            // Rows with the same product id count as the same item, so an edited product updates
            // in place instead of being removed and added again.
            override fun areItemsTheSame(oldItem: l, newItem: l) = oldItem.product.id == newItem.product.id
            override fun areContentsTheSame(oldItem: l, newItem: l) = oldItem == newItem
        }
    }
}
