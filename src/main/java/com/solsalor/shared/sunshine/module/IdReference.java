/*
 * Minimal Identifiable built by ModuleReference.readFrom, holding only the id read from the stream
 * and the ModuleReference that read it.
 */
package com.solsalor.shared.sunshine.module;

import com.solsalor.shared.sunshine.identity.Identifiable;

class IdReference implements Identifiable {

    final ModuleReference owner;
    final String id;

    IdReference(ModuleReference owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public String getId() {
        return this.id;
    }
}
