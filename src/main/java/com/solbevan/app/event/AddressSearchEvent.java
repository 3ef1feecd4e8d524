/*
 * Mutable event wrapping one AddressSearch result; the value given to the constructor can later be
 * replaced through the setter.
 */
package com.solbevan.app.event;

import com.solbevan.app.model.AddressSearch;

public class AddressSearchEvent {

    private AddressSearch addressSearch;

    public AddressSearchEvent(AddressSearch addressSearch) {
        this.addressSearch = addressSearch;
    }

    public AddressSearch getAddressSearch() {
        return addressSearch;
    }

    public void setAddressSearch(AddressSearch addressSearch) {
        this.addressSearch = addressSearch;
    }
}
