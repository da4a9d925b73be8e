// Stand-in for the app's GraphQL backend (part of GraphqlStandIn): the data set that it answers from at start,
// a signed-in user, people, an event with sessions, exhibitors (with lead-qualification forms), connections, requests,
// meetings, notifications.
package com.dravono.apps.backend

internal const val CORE_DATA = """
{
  "abstractTypes": {
    "Core_UserInterface": ["Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser"],
    "Core_Connection": ["Core_ConnectionUser", "Core_ConnectionContact"],
    "Core_Request": ["Core_ConnectionRequest", "Core_MeetingRequest", "Core_ConnectionRequestReceived"],
    "Core_PersonInterface": ["Core_ConnectionUser", "Core_ConnectionContact"],
    "Core_ScanCodeResult": ["Core_ScanCodeEventPerson", "Core_ScanCodeFailure", "Core_ScanCodeMe", "Core_ScanCodeUser", "Core_ScanCodeConnectionContact"]
  },
  "self": {"__typename": "Core_SelfUser", "id": "u-self", "firstName": "Alex", "lastName": "Morgan", "jobTitle": "Product Manager",
    "organization": "Northwind Logistics", "pictureUrl": null, "email": "alex.morgan@northwind.example", "bio": "Looking for routing partners.",
    "lookingForTags": ["Logistics", "Routing"], "termsAccepted": false, "language": "fr", "hasTickets": true, "hasHiddenTicket": false},
  "users": [
    {"__typename": "Core_PublicUser", "id": "u-1", "firstName": "Priya", "lastName": "Nair", "jobTitle": "CTO", "organization": "Fleetwise", "pictureUrl": null, "bio": "Fleet telemetry.", "connections": ["u-2"],
      "socialNetworks": [{"__typename": "Core_SocialNetwork", "type": "LINKEDIN", "profile": "priya-nair"}]},
    {"__typename": "Core_PublicUser", "id": "u-2", "firstName": "Jonas", "lastName": "Berg", "jobTitle": "Buyer", "organization": "Cargo Nord", "pictureUrl": null, "bio": null, "connections": []},
    {"__typename": "Core_PublicUser", "id": "u-3", "firstName": "Mei", "lastName": "Tanaka", "jobTitle": "Engineer", "organization": "Portline", "pictureUrl": null, "bio": null, "connections": ["u-2", "u-1"]},
    {"__typename": "Core_PublicUser", "id": "u-4", "firstName": "Omar", "lastName": "Haddad", "jobTitle": "Founder", "organization": "Loadstar", "pictureUrl": null, "bio": null, "connections": []},
    {"__typename": "Core_PublicUser", "id": "u-5", "firstName": "Sam", "lastName": "Quinn", "jobTitle": null, "organization": null, "pictureUrl": null, "bio": null, "connections": [], "notAllowed": true}
  ],
  "eventPersons": [
    {"__typename": "Core_EventPerson", "id": "ep-1", "userId": "u-1", "firstName": "Priya", "lastName": "Nair", "jobTitle": "CTO", "organization": "Fleetwise", "photoUrl": null, "eventId": "e-1", "online": true, "type": {"__typename": "Core_EventPersonType", "value": "ATTENDEE"}, "userInfo": {"__typename": "Core_UserInfo", "isOnline": true, "status": null}, "aggregation": {"__typename": "Core_Aggregation", "id": "ag-1", "title": "Exhibitors"}, "community": {"__typename": "Core_Community", "id": "c-1"}},
    {"__typename": "Core_EventPerson", "id": "ep-2", "userId": "u-3", "firstName": "Mei", "lastName": "Tanaka", "jobTitle": "Engineer", "organization": "Portline", "photoUrl": null, "eventId": "e-1", "online": false, "type": {"__typename": "Core_EventPersonType", "value": "SPEAKER"}, "userInfo": {"__typename": "Core_UserInfo", "isOnline": false, "status": "Back soon"}, "aggregation": null, "community": {"__typename": "Core_Community", "id": "c-1"}},
    {"__typename": "Core_EventPerson", "id": "ep-3", "userId": "u-4", "firstName": "Omar", "lastName": "Haddad", "jobTitle": "Founder", "organization": "Loadstar", "photoUrl": null, "eventId": "e-1", "online": true, "type": {"__typename": "Core_EventPersonType", "value": "ATTENDEE"}, "userInfo": {"__typename": "Core_UserInfo", "isOnline": true, "status": null}, "aggregation": {"__typename": "Core_Aggregation", "id": "ag-1", "title": "Exhibitors"}, "community": {"__typename": "Core_Community", "id": "c-1"}},
    {"__typename": "Core_EventPerson", "id": "ep-self", "userId": "u-self", "firstName": "Alex", "lastName": "Morgan", "jobTitle": "Product Manager", "organization": "Northwind Logistics", "photoUrl": null, "eventId": "e-1", "online": true, "type": {"__typename": "Core_EventPersonType", "value": "ATTENDEE"}, "userInfo": {"__typename": "Core_UserInfo", "isOnline": true, "status": null}, "aggregation": {"__typename": "Core_Aggregation", "id": "ag-1", "title": "Exhibitors"}, "community": {"__typename": "Core_Community", "id": "c-1"}}
  ],
  "communities": [{"__typename": "Core_Community", "id": "c-1", "name": "Logistics Community", "slug": "logistics-community"}],
  "events": [
    {"__typename": "Core_Event", "id": "e-1", "slug": "logistics-expo-2027", "title": "Logistics Expo 2027", "timezone": "Europe/Berlin",
      "startDate": "2027-03-10T08:00:00Z", "endDate": "2027-03-12T17:00:00Z", "isAttending": true, "communityId": "c-1"},
    {"__typename": "Core_Event", "id": "e-2", "slug": "ports-summit-2027", "title": "Ports Summit 2027", "timezone": "Asia/Tokyo",
      "startDate": "2027-06-01T00:00:00Z", "endDate": "2027-06-02T09:00:00Z", "isAttending": false, "communityId": "c-1"},
    {"__typename": "Core_Event", "id": "e-0", "slug": "logistics-expo-2025", "title": "Logistics Expo 2025", "timezone": "Europe/Berlin",
      "startDate": "2025-03-10T08:00:00Z", "endDate": "2025-03-12T17:00:00Z", "isAttending": true, "communityId": "c-1"}
  ],
  "plannings": [
    {"__typename": "Core_Planning", "id": "s-1", "title": "Opening keynote", "format": "PHYSICAL", "startDate": "2027-03-10T09:00:00Z", "endDate": "2027-03-10T10:00:00Z", "isBookmarked": true, "eventId": "e-1", "maxSeats": 100, "remainingSeats": 12, "attendees": ["ep-1", "ep-self"], "speakers": ["ep-2"], "linked": ["s-2"], "exhibitorIds": ["x-1"], "live": false, "ratings": []},
    {"__typename": "Core_Planning", "id": "s-2", "title": "Routing at scale", "format": "LIVE_STREAM", "startDate": "2027-03-10T11:00:00Z", "endDate": "2027-03-10T12:00:00Z", "isBookmarked": false, "eventId": "e-1", "maxSeats": 40, "remainingSeats": 0, "attendees": ["ep-3"], "speakers": ["ep-1", "ep-3"], "linked": [], "exhibitorIds": [], "live": true, "ratings": []},
    {"__typename": "Core_Planning", "id": "s-4", "title": "Fleet data workshop", "format": "PHYSICAL", "startDate": "2027-03-10T09:30:00Z", "endDate": "2027-03-10T10:30:00Z", "isBookmarked": false, "eventId": "e-1", "maxSeats": 20, "remainingSeats": 5, "attendees": [], "speakers": [], "linked": [], "exhibitorIds": [], "live": false, "ratings": []},
    {"__typename": "Core_Planning", "id": "s-5", "title": "Customs clinic", "format": "LIVE_STREAM", "startDate": "2027-03-10T09:00:00Z", "endDate": "2027-03-10T09:45:00Z", "isBookmarked": false, "eventId": "e-1", "maxSeats": 0, "remainingSeats": 0, "attendees": [], "speakers": [], "linked": [], "exhibitorIds": [], "live": true, "ratings": []},
    {"__typename": "Core_Planning", "id": "s-3", "title": "Warehouse robotics (replay)", "format": "ON_DEMAND", "startDate": "2027-03-11T09:00:00Z", "endDate": "2027-03-11T10:00:00Z", "isBookmarked": true, "eventId": "e-1", "maxSeats": 0, "remainingSeats": 0, "attendees": [], "speakers": [], "linked": ["s-1"], "exhibitorIds": ["x-2", "x-3"], "live": false, "ratings": []}
  ],
  "bannerAdverts": [
    {"__typename": "Core_BannerAdvert", "viewId": "v-1", "eventId": "e-1", "imageUrl": "https://img.events.example/fleetwise.png", "clickUrl": "https://fleetwise.example/expo"}
  ],
  "planningFilters": [
    {"__typename": "Core_EventPlanningListViewFilter", "id": "format", "name": "Format", "values": ["PHYSICAL", "LIVE_STREAM", "ON_DEMAND"]}
  ],
  "connections": [
    {"__typename": "Core_ConnectionUser", "id": "u-1", "createdAt": "2026-11-02T10:15:00Z", "note": "Met at the booth", "rating": 4.0, "tags": [{"value": "Lead", "type": "USER"}],
      "isScanned": true, "eventId": "e-1", "communityId": "c-1", "email": "priya@fleetwise.example", "mobilePhone": "+49 151 0000001",
      "eventsForQualification": ["e-1", "e-2"]},
    {"__typename": "Core_ConnectionContact", "id": "k-1", "firstName": "Lena", "lastName": "Vogt", "jobTitle": "Sales", "organization": "Tradehaus", "pictureUrl": null,
      "email": "lena.vogt@tradehaus.example", "createdAt": "2026-10-20T08:00:00Z", "note": null, "rating": null, "tags": [],
      "communityId": "c-1", "address": {"__typename": "Core_Address", "street": "Hafenstrasse 1", "city": "Hamburg", "zipCode": "20457", "country": null}}
  ],
  "connectionRequests": [
    {"__typename": "Core_ConnectionRequest", "id": "cr-1", "date": "2026-12-01T09:00:00Z", "seen": true, "message": "Let's connect", "senderId": "u-2"},
    {"__typename": "Core_ConnectionRequest", "id": "cr-2", "date": "2026-12-05T09:00:00Z", "seen": false, "message": null, "senderId": "u-3"}
  ],
  "meetingRequests": [
    {"__typename": "Core_MeetingRequest", "id": "mr-1", "date": "2026-12-03T12:00:00Z", "seen": false, "message": "Coffee at 10?", "senderId": "u-4", "meetingId": "m-2"}
  ],
  "meetings": [
    {"__typename": "Core_Meeting", "id": "m-1", "eventId": "e-1", "exhibitorId": "x-1", "startDateTime": "2027-03-10T13:00:00Z", "endDateTime": "2027-03-10T13:30:00Z", "status": "ACCEPTED", "placeName": "Table 4", "participantIds": ["u-1"]},
    {"__typename": "Core_Meeting", "id": "m-2", "eventId": "e-1", "exhibitorId": null, "startDateTime": "2027-03-11T10:00:00Z", "endDateTime": "2027-03-11T10:30:00Z", "status": "PENDING", "placeName": "Lounge", "participantIds": ["u-4"]},
    {"__typename": "Core_Meeting", "id": "m-3", "eventId": "e-1", "exhibitorId": null, "startDateTime": "2026-11-20T09:00:00Z", "endDateTime": "2026-11-20T09:30:00Z", "status": "ACCEPTED", "placeName": "Lounge", "participantIds": ["u-3"]}
  ],
  "meetingSlots": [
    {"id": "slot-1", "placeId": "p-1", "placeName": "Table 1", "startDateTime": "2027-03-10T14:00:00Z", "endDateTime": "2027-03-10T14:30:00Z", "taken": false},
    {"id": "slot-2", "placeId": "p-1", "placeName": "Table 1", "startDateTime": "2027-03-10T14:30:00Z", "endDateTime": "2027-03-10T15:00:00Z", "taken": true},
    {"id": "slot-3", "placeId": "p-2", "placeName": "Booth B12", "startDateTime": "2027-03-10T13:15:00Z", "endDateTime": "2027-03-10T13:45:00Z", "taken": false}
  ],
  "notifications": [
    {"__typename": "Core_Notification", "id": "n-1", "title": "New connection request", "message": "Mei Tanaka wants to connect", "createdAt": "2026-12-05T09:00:00Z", "seen": false},
    {"__typename": "Core_Notification", "id": "n-2", "title": "Meeting request", "message": "Omar Haddad asked for a meeting", "createdAt": "2026-12-03T12:00:00Z", "seen": false},
    {"__typename": "Core_Notification", "id": "n-3", "title": "Welcome", "message": null, "createdAt": "2026-11-01T08:00:00Z", "seen": true}
  ],
  "exhibitors": [
    {"__typename": "Core_Exhibitor", "id": "x-1", "community": {"__typename": "Core_Community", "id": "c-1", "slug": "logistics-community"}, "isBookmarkedOnCommunityLevel": false, "name": "Fleetwise", "logoUrl": null, "members": ["ep-1", "ep-2"], "linked": ["x-2", "x-3"],
      "eventIds": ["e-1"], "group": "Hall A", "booth": "A12", "staff": ["u-self"], "qualifiers": ["u-self"], "forms": [{"id": "form-1", "fields": [
        {"id": "q-interest", "type": "MULTIPLE_CHOICE", "title": "Interested in", "placeholder": null, "maxCharacters": null,
         "options": [{"id": "o-drills", "label": "Drills"}, {"id": "o-saws", "label": "Saws"}]},
        {"id": "q-stage", "type": "SINGLE_CHOICE", "title": "Lead stage", "placeholder": null, "maxCharacters": null,
         "options": [{"id": "o-lead", "label": "Lead"}, {"id": "o-client", "label": "Existing client"}]},
        {"id": "q-note", "type": "SHORT_TEXT", "title": "Note", "placeholder": "Add a note", "maxCharacters": 10, "options": null}]}]},
    {"__typename": "Core_Exhibitor", "id": "x-2", "community": {"__typename": "Core_Community", "id": "c-1", "slug": "logistics-community"}, "isBookmarkedOnCommunityLevel": false, "name": "Portline", "logoUrl": null, "members": ["ep-2"], "linked": [],
      "eventIds": ["e-1"], "group": null, "booth": "B3", "staff": ["u-self"], "qualifiers": ["u-self"], "forms": [{"id": "form-2", "fields": [
        {"id": "q-needs", "type": "LONG_TEXT", "title": "Needs", "placeholder": "What do they need?", "maxCharacters": null, "options": null}]}]},
    {"__typename": "Core_Exhibitor", "id": "x-3", "community": {"__typename": "Core_Community", "id": "c-1", "slug": "logistics-community"}, "isBookmarkedOnCommunityLevel": false, "name": "Loadstar Robotics", "logoUrl": null, "members": ["ep-3"], "linked": [],
      "eventIds": ["e-2", "e-0"], "group": null, "booth": null, "staff": ["u-self"], "qualifiers": ["u-self"], "forms": []}
  ],
  "products": [
    {"__typename": "Core_Product", "id": "pr-1", "name": "Route planner", "imageUrl": null, "savedAt": ["e-1"]},
    {"__typename": "Core_Product", "id": "pr-2", "name": "Dock scheduler", "imageUrl": null, "savedAt": ["e-1"]}
  ],
  "scanCodes": {
    "QR-U-3": {"kind": "user", "id": "u-3"},
    "QR-U-1": {"kind": "user", "id": "u-1"},
    "QR-EP-3": {"kind": "eventPerson", "id": "ep-3"},
    "QR-SELF": {"kind": "me"},
    "QR-K-1": {"kind": "contact", "id": "k-1"},
    "QR-FEATURE": {"kind": "failure", "errorCode": "FEATURE_NOT_ALLOWED", "errorRedirectUrl": null}
  },
  "settings": {"__typename": "Core_Settings", "language": "en", "onlineStatusVisible": true, "emailNotifications": true},
  "applicationConfig": {"__typename": "Core_ApplicationConfig", "minimumVersion": 1, "supportUrl": null, "termsOfUseUrl": "https://dravono.example/terms",
    "resourceCenterUrl": null, "cookiePolicyUrl": null, "legalNoticeUrl": null, "privacyPolicyUrl": null},
  "selfCustomFields": [{"__typename": "Core_CustomField", "id": "cf-1", "name": "Interests", "value": "Routing", "maxLength": 40},
    {"__typename": "Core_CustomField", "id": "cf-2", "name": "Languages", "value": "English"},
    {"__typename": "Core_CustomField", "id": "cf-3", "name": "Portfolio", "value": null}],
  "userUpdates": [],
  "userTags": ["Logistics", "Routing", "Robotics", "Retail", "Rail"],
  "matchmakingSuggestions": ["Logistics", "Last mile", "Routing", null, "Robotics"],
  "devices": [],
  "sentRequests": [],
  "qualificationAnswers": []
}
"""
