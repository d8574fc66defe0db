package com.b.a.d;

import com.b.a.b.a.g;
import com.b.a.b.u;

final class b extends u {
    @Override
    public void a(a_2 reader) {
        // Readers of type g go through o() instead, and the token rewrite below applies only to
        // other reader types.
        if (reader instanceof g) {
            ((g) reader).o();
            return;
        }
        int token = reader.i;
        // A zero token is first resolved through the reader before matching.
        if (token == 0) {
            token = a_2.access$1100(reader);
        }
        if (token == 13) {
            reader.i = 9;
        } else if (token == 12) {
            reader.i = 8;
        } else if (token == 14) {
            reader.i = 10;
        } else {
            throw new IllegalStateException("Expected a name but was " + reader.f() + "  at line " + reader.u() + " column " + reader.v());
        }
    }
}
