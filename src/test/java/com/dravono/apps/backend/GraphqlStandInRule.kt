package com.dravono.apps.backend

import org.junit.rules.ExternalResource

/**
 * The GraphQL backend stand-in for one test: started before it, with the app pointed at it (dravono.api.url), then the
 * test's [setUp] (e.g. a signed-in user), stopped after. A test that restarts it assigns the new one to [server].
 */
class GraphqlStandInRule(private val setUp: () -> Unit = {}) : ExternalResource() {
    lateinit var server: GraphqlStandIn

    override fun before() {
        server = GraphqlStandIn.start()
        System.setProperty("dravono.api.url", server.url)
        setUp()
    }

    override fun after() {
        System.clearProperty("dravono.api.url")
        server.stop()
    }
}
