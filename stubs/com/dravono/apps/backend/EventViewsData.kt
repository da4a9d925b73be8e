// Part of the backend stand-in (GraphqlStandIn): what the events' details screens show - each event's views,
// adverts, sponsors and terms of use, and which terms were accepted. The stand-in adds it to its data set as
// "eventViews"; an entry marked notAllowed answers the NOT_ALLOWED payload error.
package com.dravono.apps.backend

internal const val EVENT_VIEWS_DATA = """
[
  {"eventId": "e-1", "eventViewId": "ev-1", "viewLayout": "LIST", "badgeScanningEnabled": true, "signInPrompt": true,
    "views": [
      {"id": "v-1", "name": "Agenda", "type": "PLANNING", "url": null},
      {"id": "v-2", "name": "Floor plan", "type": "MAP", "url": "https://maps.events.example/logistics-expo-2027"},
      {"id": "v-3", "name": "Practical info", "type": "LINK", "url": "info.events.example/logistics-expo-2027"}
    ],
    "advertisements": [
      {"type": "IMAGE", "bannerImageUrl": "https://img.events.example/fleetwise-banner.png", "hyperlinkUrl": "https://fleetwise.example", "adsUsers": ["u-1"]}
    ],
    "sponsorGroups": [
      {"name": "Gold sponsors", "sponsors": [
        {"id": "sp-1", "name": "Fleetwise", "logoUrl": null, "profileId": "x-1", "url": null},
        {"id": "sp-2", "name": "Portline", "logoUrl": null, "profileId": null, "url": "portline.example"},
        {"id": "sp-3", "name": "Loadstar", "logoUrl": null, "profileId": "x-3", "url": null}
      ]}
    ],
    "userTerms": [
      {"__typename": "Core_EventUserTerm", "id": "t-1", "description": "I accept the event's code of conduct", "required": true},
      {"__typename": "Core_EventUserTerm", "id": "t-2", "description": "Exhibitors may see my profile", "required": false}
    ],
    "acceptedUserTerms": []},
  {"eventId": "e-2", "notAllowed": true}
]
"""
