package com.valsafen.android.internal.products

/** A product category of an exhibitor with its products (community-wide or at one event). */
data class ExhibitorCategory<T>(val id: String, val name: String, val products: List<T>)
