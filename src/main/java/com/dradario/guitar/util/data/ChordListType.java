package com.dradario.guitar.util.data;

import com.dradario.guitar.model.Chord;
import com.google.gson.reflect.TypeToken;

import java.util.Vector;

/**
 * Captures the generic type of a chord list for deserialization.
 */
class ChordListType extends TypeToken<Vector<Chord>> {
    final ChordRepository repository;

    /**
     * ChordRepository creates one per read and uses only getType().
     */
    ChordListType(ChordRepository repository) {
        this.repository = repository;
    }
}
