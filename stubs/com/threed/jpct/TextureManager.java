// Stand-in for jPCT-AE's TextureManager (jPCT-AE is served by no registry): the textures by name
// and id, with a dummy texture first, as in jPCT-AE, so the count starts at 1.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
    private static TextureManager instance;

    private final List<String> names = new ArrayList<String>();
    private final List<Texture> textures = new ArrayList<Texture>();

    private TextureManager() {
        addTexture("--dummy--", new Texture(8, 8, new RGBColor(255, 255, 255)));
    }

    public static synchronized TextureManager getInstance() {
        if (instance == null) {
            instance = new TextureManager();
        }
        return instance;
    }

    /**
     * A name can be added once only.
     */
    public void addTexture(String name, Texture texture) {
        if (names.contains(name)) {
            throw new RuntimeException("A texture with the name '" + name + "' has been declared twice!");
        }
        names.add(name);
        textures.add(texture);
    }

    /**
     * The new texture keeps the old one's id, so every triangle on it shows the new one.
     */
    public void replaceTexture(String name, Texture texture) {
        textures.set(getTextureID(name), texture);
    }

    public boolean containsTexture(String name) {
        return names.contains(name);
    }

    /**
     * -1 for a name never added.
     */
    public int getTextureID(String name) {
        return names.indexOf(name);
    }

    public int getTextureCount() {
        return textures.size();
    }

    public void compress() {
    }
}
