// Stands in for SoundPool's native loader: Robolectric gives every sound loaded from an AssetFileDescriptor id 0.
// Each load gets its own id, and every play is logged under its asset path, so a test can tell which sound played.
package com.dradario.guitar.host;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@Implements(SoundPool.class)
public class SoundPoolShadow extends ShadowSoundPool {
    private static final List<String> PLAYED = Collections.synchronizedList(new ArrayList<>());
    private static Object playedIn;
    private final Map<Integer, String> paths = new ConcurrentHashMap<>();

    /** Asset paths (e.g. "sfx/intro.ogg") of the sounds played in this test, oldest first. */
    public static synchronized List<String> played() {
        // Robolectric runs no resetters for shadows listed in robolectric.properties; each test has a new Application.
        if (playedIn != RuntimeEnvironment.getApplication()) {
            playedIn = RuntimeEnvironment.getApplication();
            PLAYED.clear();
        }
        return PLAYED;
    }

    @Implementation
    protected int load(AssetFileDescriptor afd, int priority) throws IOException {
        String path = assetPath(afd);
        // The asset is loaded by its path, so each distinct asset gets its own id. A real
        // SoundPool decodes the descriptor's bytes instead.
        int id = load(path, priority);
        paths.put(id, path);
        return id;
    }

    @Implementation
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerIId) {
        // Each play is also recorded by asset path, and an id not loaded through a descriptor is
        // recorded as ? followed by the id.
        played().add(paths.getOrDefault(soundId, "?" + soundId));
        return super._play(soundId, left, right, priority, loop, rate, playerIId);
    }

    /** The descriptor is the resource package itself at the asset's bytes, which its zip entry header precedes. */
    private static String assetPath(AssetFileDescriptor afd) throws IOException {
        long start = Math.max(0, afd.getStartOffset() - 1024);
        ByteBuffer head = ByteBuffer.allocate((int) (afd.getStartOffset() - start)).order(ByteOrder.LITTLE_ENDIAN);
        FileChannel apk = new FileInputStream(afd.getFileDescriptor()).getChannel();
        while (head.hasRemaining() && apk.read(head, start + head.position()) > 0) {
            // read on to the asset's first byte
        }
        for (int at = head.limit() - 30; at >= 0; at--) {
            if (head.getInt(at) == 0x04034b50) {
                byte[] name = new byte[head.getShort(at + 26)];
                head.get(at + 30, name);
                return new String(name, StandardCharsets.UTF_8).substring("assets/".length());
            }
        }
        return "?";
    }
}
