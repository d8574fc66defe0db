package com.dradario.guitar.util.data;

import com.dradario.guitar.model.Chord;

import java.util.Vector;

/**
 * Captures the generic type of a chord list for deserialization.
 */
class ChordListType extends com.b.a.c.a_2<Vector<Chord>> {
    final ChordRepository repository;

    /**
     * ChordRepository creates one per read and uses only b().
     */
    ChordListType(ChordRepository repository) {
        this.repository = repository;
    }
}
