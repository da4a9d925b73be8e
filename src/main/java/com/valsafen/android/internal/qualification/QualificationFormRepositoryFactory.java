/*
 * Builds a QualificationFormRepository from one DataSource. get() resolves the stored c holder and
 * passes the value to newInstance, which calls the repository constructor, so every call yields a
 * new repository.
 */
package com.valsafen.android.internal.qualification;

import com.valsafen.android.internal.data.DataSource;
import com.valsafen.android.internal.gk0.h;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.yp0.c;

@com.valsafen.android.internal.gk0.e
@r
@s
public final class QualificationFormRepositoryFactory implements h<QualificationFormRepository> {
   /**
    * Despite its name, this field holds the DataSource that the repository wraps, not a
    * repository.
    */
   private final c<DataSource> repositoryProvider;

   public QualificationFormRepositoryFactory(c<DataSource> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   public static QualificationFormRepositoryFactory create(c<DataSource> repositoryProvider) {
      return new QualificationFormRepositoryFactory(repositoryProvider);
   }

   public static QualificationFormRepository newInstance(DataSource repositoryProvider) {
      return new QualificationFormRepository(repositoryProvider);
   }

   @Override
   public QualificationFormRepository get() {
      return newInstance(this.repositoryProvider.get());
   }
}
