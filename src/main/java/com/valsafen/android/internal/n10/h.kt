package com.valsafen.android.internal.n10

/** A meeting with the person (PersonProfile.pastMeetingsToShow); no compiled line reads its members yet. */
class h
