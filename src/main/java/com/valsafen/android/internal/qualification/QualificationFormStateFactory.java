/*
 * Creates a QualificationFormState with no arguments. The factory keeps no fields, so create()
 * returns one shared factory from the lazily initialized nested holder. Each get() still
 * constructs a new state object.
 */
package com.valsafen.android.internal.qualification;

import com.valsafen.android.internal.gk0.h;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;

@com.valsafen.android.internal.gk0.e
@r
@s
public final class QualificationFormStateFactory implements h<QualificationFormState> {
   public static QualificationFormStateFactory create() {
      return QualificationFormStateFactory.SingletonHolder.instance();
   }

   public static QualificationFormState newInstance() {
      return new QualificationFormState();
   }

   @Override
   public QualificationFormState get() {
      return newInstance();
   }

   private static final class SingletonHolder {
      private static final QualificationFormStateFactory INSTANCE = new QualificationFormStateFactory();

      static QualificationFormStateFactory instance() {
         return INSTANCE;
      }
   }
}
