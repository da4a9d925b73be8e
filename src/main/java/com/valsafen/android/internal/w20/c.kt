package com.valsafen.android.internal.w20

import androidx.recyclerview.widget.DiffUtil

/** Banner adverts are the same advert when they open the same URL. */
class c : DiffUtil.ItemCallback<f>() {
    override fun areItemsTheSame(oldItem: f, newItem: f): Boolean = oldItem.e() == newItem.e()

    override fun areContentsTheSame(oldItem: f, newItem: f): Boolean = oldItem == newItem
}
