/*
 * Lazily created singleton that holds the game's AssetManager, a map of bitmap fonts keyed by file
 * name, and a list of disposables that other code registers. init must run before any other
 * method, because it creates the map and list and takes the manager from the game. Atlases are
 * queued through the AssetManager, while fonts are built immediately. disposeAll releases only the
 * registered objects, and dispose releases the manager and the fonts.
 */
package com.dradario.guitar.util.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.dradario.guitar.GuitarGame;

import java.util.HashMap;
import java.util.Vector;

public class AssetLoader {

    private static volatile AssetLoader instance;

    private AssetManager assetManager;

    private HashMap<String, BitmapFont> fonts;

    private Vector<Disposable> disposables;

    private AssetLoader() {
    }

    /**
     * Double-checked locking: the volatile field together with the local copy ensures a thread
     * sees a fully constructed instance, and the fast path reads the volatile field only once.
     */
    public static AssetLoader getInstance() {
        AssetLoader localInstance = instance;
        if (localInstance == null) {
            synchronized (AssetLoader.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new AssetLoader();
                }
            }
        }
        return localInstance;
    }

    public void init(GuitarGame game) {
        assetManager = game.getAssetManager();
        fonts = new HashMap<>();
        disposables = new Vector<Disposable>();
        // Lets libGDX reload managed textures through this manager after the GL context is lost.
        Texture.setAssetManager(assetManager);
    }

    public void loadAtlas(String atlasFile) {
        // Only queues the atlas; getAtlas fails until the manager has finished loading it, for
        // example after finishLoading() or once update() returns true.
        assetManager.load(atlasFile, TextureAtlas.class);
    }

    public void unloadAtlas(String atlasFile) {
        // The isLoaded guard makes unloading an atlas that was never loaded, or was already
        // unloaded, a no-op.
        if (assetManager.isLoaded(atlasFile)) {
            assetManager.unload(atlasFile);
        }
    }

    public void loadFont(String name) {
        // Expects a .fnt file whose page image has the same base name with .png, for example
        // "fonts/big.fnt" uses "fonts/big.png"; loading the same name again replaces the map
        // entry.
        BitmapFont font = new BitmapFont(Gdx.files.internal(name), Gdx.files.internal(name.replace(".fnt", ".png")), false);
        fonts.put(name, font);
    }

    public void register(Disposable object) {
        disposables.add(object);
    }

    public BitmapFont getFont(String name) {
        return fonts.get(name);
    }

    public TextureAtlas getAtlas(String atlasFile) {
        return assetManager.get(atlasFile, TextureAtlas.class);
    }

    public void disposeAll() {
        for (Disposable object : disposables) {
            object.dispose();
        }

        // Clearing after disposal keeps a second call from disposing the same objects again.
        disposables.clear();
    }

    public void dispose() {
        assetManager.dispose();
        // Fonts are created directly rather than through the AssetManager, so they must be
        // disposed separately here.
        for (BitmapFont f : fonts.values()) {
            f.dispose();
        }
    }
}
