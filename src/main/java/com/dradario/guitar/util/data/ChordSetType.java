package com.dradario.guitar.util.data;

import com.dradario.guitar.model.ChordGroup;
import com.google.gson.reflect.TypeToken;

/**
 * Captures the type of a chord set for deserialization.
 */
class ChordSetType extends TypeToken<ChordGroup> {
    final ChordRepository repository;

    /**
     * ChordRepository creates one per stored set and uses only getType().
     */
    ChordSetType(ChordRepository repository) {
        this.repository = repository;
    }
}
