/*
 * Creates a DataPasser for dependency injection, asking the ObjectPersister provider for an
 * instance on each get(). Each call yields a separate DataPasser with its own empty in-memory map,
 * unless an outer scope caches it.
 */
package io.dortatia.apt.core.utils;

import dagger.internal.Factory;

import io.dortatia.apt.core.persistence.ObjectPersister;

import javax.inject.Provider;

public final class DataPasser_Factory implements Factory<DataPasser> {
  private final Provider<ObjectPersister> objectPersisterProvider;

  public DataPasser_Factory(
      Provider<ObjectPersister> objectPersisterProvider) {
    assert objectPersisterProvider != null;
    this.objectPersisterProvider = objectPersisterProvider;
  }

  @Override
  public DataPasser get() {
    return new DataPasser(objectPersisterProvider.get());
  }

  public static Factory<DataPasser> create(
      Provider<ObjectPersister> objectPersisterProvider) {
    return new DataPasser_Factory(objectPersisterProvider);
  }
}
