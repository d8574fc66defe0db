package com.dradario.guitar.util.data;

import com.dradario.guitar.model.ChordGroup;

/**
 * Captures the type of a chord set for deserialization.
 */
class ChordSetType extends com.b.a.c.a_2<ChordGroup> {
    final ChordRepository repository;

    /**
     * ChordRepository creates one per stored set and uses only b().
     */
    ChordSetType(ChordRepository repository) {
        this.repository = repository;
    }
}
