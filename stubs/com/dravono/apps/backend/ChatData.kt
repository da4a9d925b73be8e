// Part of the backend stand-in (GraphqlStandIn): the chat API's data set - the chat users (each the signed-in user's
// own person account, an exhibitor they run, or another person), the channels with their messages and linked
// sessions (ids of the core data set's plannings), and each user's place in each channel. The stand-in adds it to
// its data set as "chat".
package com.dravono.apps.backend

/**
 * Chat records point at each other by id: channel members and channelUsers rows at the users list,
 * messages at channels, and plannings at the core data set's session ids. ch-priya has a row for
 * each member, each titled with the other's name; ch-booth and ch-demo have rows only for x-1.
 */
internal const val CHAT_DATA = """
{
  "ownedUsers": ["u-self", "x-1"],
  "users": [
    {"__typename": "User", "id": "u-self", "externalRessource": {"__typename": "UserRessource", "id": "u-self", "displayName": "Alex Morgan",
      "firstName": "Alex", "lastName": "Morgan", "jobTitle": "Product Manager", "organization": "Northwind Logistics", "pictureUrl": null}},
    {"__typename": "User", "id": "x-1", "externalRessource": {"__typename": "ExhibitorRessource", "id": "x-1", "displayName": "Fleetwise",
      "pictureUrl": "https://img.events.example/fleetwise.png"}},
    {"__typename": "User", "id": "u-1", "externalRessource": {"__typename": "UserRessource", "id": "u-1", "displayName": "Priya Nair",
      "firstName": "Priya", "lastName": "Nair", "jobTitle": "CTO", "organization": "Fleetwise", "pictureUrl": "https://img.events.example/priya.png"}}
  ],
  "channels": [
    {"__typename": "Channel", "id": "ch-keynote", "type": "LIVESTREAM", "name": "Opening keynote live", "description": "  Questions for the speakers  ",
      "imageUrl": null, "eventId": "e-1", "plannings": ["s-1", "s-2"], "users": ["u-self", "u-1"]},
    {"__typename": "Channel", "id": "ch-priya", "type": "DIRECT", "name": null, "description": null, "imageUrl": null, "eventId": null,
      "plannings": [], "users": ["u-self", "u-1"]},
    {"__typename": "Channel", "id": "ch-booth", "type": "DIRECT", "name": null, "description": null, "imageUrl": null, "eventId": null,
      "plannings": [], "users": ["x-1", "u-1"]},
    {"__typename": "Channel", "id": "ch-demo", "type": "LIVESTREAM", "name": null, "description": "Live from the booth", "imageUrl": null,
      "eventId": "e-2", "plannings": ["s-3"], "users": ["x-1"]}
  ],
  "messages": [
    {"__typename": "Message", "id": "msg-1", "channelId": "ch-priya", "content": "See you at\nthe booth", "isDeleted": false, "videoCallRoom": null},
    {"__typename": "Message", "id": "msg-2", "channelId": "ch-booth", "content": "Do you ship to Oslo?", "isDeleted": false, "videoCallRoom": null}
  ],
  "channelUsers": [
    {"__typename": "ChannelUser", "id": "chu-1", "userId": "u-self", "channelId": "ch-keynote", "channelDisplayName": "Opening keynote live",
      "latestActivityAt": "2025-03-10T09:05:00Z", "notSeenMessageCount": 0},
    {"__typename": "ChannelUser", "id": "chu-2", "userId": "u-self", "channelId": "ch-priya", "channelDisplayName": "Priya Nair",
      "latestActivityAt": "2025-03-09T08:00:00Z", "notSeenMessageCount": 1},
    {"__typename": "ChannelUser", "id": "chu-3", "userId": "u-1", "channelId": "ch-priya", "channelDisplayName": "Alex Morgan",
      "latestActivityAt": "2025-03-09T08:00:00Z", "notSeenMessageCount": 0},
    {"__typename": "ChannelUser", "id": "chu-4", "userId": "x-1", "channelId": "ch-booth", "channelDisplayName": "Priya Nair",
      "latestActivityAt": "2025-03-08T08:00:00Z", "notSeenMessageCount": 1},
    {"__typename": "ChannelUser", "id": "chu-5", "userId": "x-1", "channelId": "ch-demo", "channelDisplayName": "Product demo",
      "latestActivityAt": "2025-03-11T10:00:00Z", "notSeenMessageCount": 0}
  ]
}
"""
