/*
 * Reads connections and a public user through the client from standInCoreClient, answered by the
 * GraphqlStandInRule backend, and runs them through the profile converters.
 * ConnectionUserConverter and ContactConnectionMapper share the same PublicPersonDataConverter,
 * PersonDetailsDataConverter and ContactConnectionInfoConverter. PublicUserConverter is itself an
 * input of ConnectionUserConverter, so a change in one converter can show up in several tests.
 */
package com.valsafen.android.internal.profile

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.standInCoreClient
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.common.AddressConverter
import com.valsafen.android.internal.location.Address
import com.valsafen.android.internal.pagination.PaginationDataConverter
import com.valsafen.android.internal.people.UserInfoConverter
import com.valsafen.android.internal.request.BaseRequestDataConverter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ProfileConvertersTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    /**
     * lateinit because the client is created only in setUp, which JUnit runs after the rule has
     * been applied.
     */
    private lateinit var client: CoreApolloClient
    private val publicPerson = PublicPersonDataConverter(UserInfoConverter())
    private val details = PersonDetailsDataConverter(AddressConverter())
    private val info = ContactConnectionInfoConverter()
    private val publicUser = PublicUserConverter(BaseRequestDataConverter(), publicPerson, PaginationDataConverter())

    @Before
    fun setUp() {
        client = standInCoreClient()
    }

    @Test
    fun connectedUserTakesTheEventAsOriginAndCanBeQualified() = runBlocking {
        // The chain of !! expects the server to return u-1 as a connection of the user variant;
        // any other shape throws.
        val user = client.getConnection("u-1").first().connection!!.onCore_ConnectionUser!!.connectionUser
        val data = ConnectionUserConverter(publicUser, details, info).convert(user)
        // A user connection made at an event gets an EventOrigin holding that event's id and name.
        assertEquals(ConnectionOrigin.EventOrigin("e-1", "Logistics Expo 2027"), data.connection.info.origin)
        assertTrue(data.connection.info.isScanned)
        assertEquals(listOf("Lead"), data.connection.info.tags)
        assertTrue(data.connection.hasEventsForQualification)
        assertEquals("Fleet telemetry.", data.publicUserData.publicPersonData.bio)
        // The mobile phone comes through personInterface, so the details conversion is part of
        // ConnectionUserConverter's result.
        assertEquals("+49 151 0000001", data.personInterface.mobilePhone)
    }

    @Test
    fun contactFallsBackToTheCommunityAndReadsUnsetScanAsFalse() = runBlocking {
        val contact = client.getConnection("k-1").first().connection!!.onCore_ConnectionContact!!.connectionContact
        val profile = ContactConnectionMapper(publicPerson, details, info).toDomain(contact)
        // Per the test name, this contact has no event behind it, so its origin falls back to the
        // community's id and name.
        assertEquals(ConnectionOrigin.CommunityOrigin("c-1", "Logistics Community"), profile.connectionData.info.origin)
        // A scan flag the server leaves unset is read as false, not null.
        assertFalse(profile.connectionData.info.isScanned)
        // The address passes through AddressConverter, and its last field stays null.
        assertEquals(Address("Hafenstrasse 1", "Hamburg", "20457", null), profile.detailsData.address)
        assertEquals("Lena", profile.contactDetails.firstName)
    }

    @Test
    fun publicUserHasTheRequestItSentAndTheConnectionsInCommon() = runBlocking {
        val user = client.getUser("u-3").first().user!!.onCore_PublicUser!!.publicUser
        val data = publicUser.convert(user)
        // Only the request this user sent is expected among pendingRequests.
        assertEquals(listOf("cr-2"), data.pendingRequests.map { it.id })
        // Of Mei's connections (Jonas, Priya) only Priya is also the signed-in user's.
        assertEquals(listOf(BasicUserData("u-1", "Priya", "Nair", "CTO", "Fleetwise", null)), data.commonConnections.items)
    }
}
