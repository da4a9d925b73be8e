/*
 * Builds a MyConnectionsViewModel from four dependencies. The constructor stores four c holders.
 * get() resolves every holder and passes the results to newInstance, which calls the view model
 * constructor, so each get() produces a new view model. newInstance can also be called directly
 * when all four values are already at hand.
 */
package com.valsafen.android.internal.myconnections;

import com.dravono.apps.feature.myvisits.people.MyConnectionsViewModel;
import com.valsafen.android.internal.event.EventRepository;
import com.valsafen.android.internal.factories.SessionRepository;
import com.valsafen.android.internal.gk0.h;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.person2.PersonRepository;
import com.valsafen.android.internal.session.SessionManager;
import com.valsafen.android.internal.yp0.c;

@com.valsafen.android.internal.gk0.e
@r
@s
public final class MyConnectionsViewModelFactory implements h<MyConnectionsViewModel> {
   /**
    * The field names do not follow their types: dispatcher carries a SessionRepository and
    * stateStore a PersonRepository. The parameter order of newInstance, not the names, decides
    * which constructor slot each value fills.
    */
   private final c<EventRepository> repository;
   private final c<SessionRepository> dispatcher;
   private final c<PersonRepository> stateStore;
   private final c<SessionManager> session;

   public MyConnectionsViewModelFactory(c<EventRepository> repository, c<SessionRepository> dispatcher, c<PersonRepository> stateStore, c<SessionManager> session) {
      this.repository = repository;
      this.dispatcher = dispatcher;
      this.stateStore = stateStore;
      this.session = session;
   }

   public static MyConnectionsViewModelFactory create(c<EventRepository> repository, c<SessionRepository> dispatcher, c<PersonRepository> stateStore, c<SessionManager> session) {
      return new MyConnectionsViewModelFactory(repository, dispatcher, stateStore, session);
   }

   public static MyConnectionsViewModel newInstance(EventRepository repository, SessionRepository dispatcher, PersonRepository stateStore, SessionManager session) {
      return new MyConnectionsViewModel(repository, dispatcher, stateStore, session);
   }

   @Override
   public MyConnectionsViewModel get() {
      // All four parameter types differ, so putting these arguments in the wrong order fails to
      // compile instead of silently mixing up dependencies.
      return newInstance(this.repository.get(), this.dispatcher.get(), this.stateStore.get(), this.session.get());
   }
}
