/*
 * Builds a QualificationFormViewModel from one QualificationFormArguments value, known only at
 * call time, plus six injected dependencies. Unlike the other factories in this document, it does
 * not implement h and has no get(). Callers pass the arguments to createViewModel, which resolves
 * each of the six c holders and forwards everything to newInstance in constructor order. Every
 * createViewModel call asks each holder anew, so the view models share a dependency only when its
 * holder hands back the same object.
 */
package com.valsafen.android.internal.qualification;

import com.dravono.apps.feature.qualifiers.QualificationFormViewModel;
import com.valsafen.android.internal.analytics.EventReporter;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.person2.ExhibitorAdvertisement;
import com.valsafen.android.internal.tracking.Tracker;
import com.valsafen.android.internal.yp0.c;

@com.valsafen.android.internal.gk0.e
@r
@s
public final class QualificationFormViewModelFactory {
   /**
    * The names config and eventRepository do not match their types, ExhibitorAdvertisement and
    * EventReporter. The parameter order of newInstance decides where each value goes.
    */
   private final c<ExhibitorAdvertisement> config;
   private final c<QualificationFormState> state;
   private final c<EventReporter> eventRepository;
   private final c<QualificationFormNavigator> navigator;
   private final c<Tracker> tracker;
   private final c<QualificationFormRepository> repository;

   public QualificationFormViewModelFactory(c<ExhibitorAdvertisement> config, c<QualificationFormState> state, c<EventReporter> eventRepository, c<QualificationFormNavigator> navigator, c<Tracker> tracker, c<QualificationFormRepository> repository) {
      this.config = config;
      this.state = state;
      this.eventRepository = eventRepository;
      this.navigator = navigator;
      this.tracker = tracker;
      this.repository = repository;
   }

   public static QualificationFormViewModelFactory create(c<ExhibitorAdvertisement> config, c<QualificationFormState> state, c<EventReporter> eventRepository, c<QualificationFormNavigator> navigator, c<Tracker> tracker, c<QualificationFormRepository> repository) {
      return new QualificationFormViewModelFactory(config, state, eventRepository, navigator, tracker, repository);
   }

   public static QualificationFormViewModel newInstance(QualificationFormArguments arguments, ExhibitorAdvertisement config, QualificationFormState state, EventReporter eventRepository, QualificationFormNavigator navigator, Tracker tracker, QualificationFormRepository repository) {
      return new QualificationFormViewModel(arguments, config, state, eventRepository, navigator, tracker, repository);
   }

   /**
    * The arguments value is forwarded unchanged as the first constructor argument, with no check
    * here. The six holders are read in the order config, state, eventRepository, navigator,
    * tracker, repository.
    */
   public QualificationFormViewModel createViewModel(QualificationFormArguments arguments) {
      return newInstance(arguments, this.config.get(), this.state.get(), this.eventRepository.get(), this.navigator.get(), this.tracker.get(), this.repository.get());
   }
}
