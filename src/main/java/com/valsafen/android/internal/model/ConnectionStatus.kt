package com.valsafen.android.internal.model

/** How a person stands to the user, under the name the person rows import. */
typealias ConnectionStatus = com.valsafen.android.internal.contact.ConnectionStatus

/** A person's basic data from their full name, as the person-row preview gives it. */
fun ContactInfo(name: String, pictureUrl: String?, jobTitle: String?, companyName: String?): ContactInfo =
    ContactInfo(name.substringBefore(' '), name.substringAfter(' ', ""), jobTitle, companyName, pictureUrl)
