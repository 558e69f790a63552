/*
 * Immutable pair of a taxi company index and a position, emitted by
 * DetailsView.getTaxiObservable().
 */
package io.dortatia.apt.core.routes.details;

public class TaxiEvent {
  final int taxiPosition;
  final int position;

  public TaxiEvent(int taxiPosition, int position) {
    this.taxiPosition = taxiPosition;
    this.position = position;
  }
}
