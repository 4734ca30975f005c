// Stand-in for jPCT-AE's Loader (jPCT-AE is served by no registry): reads Wavefront OBJ text.
package com.threed.jpct;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Loader {
    /**
     * One Object3D for each object or group of the OBJ text that has faces, its vertices times
     * scale; a face of more than three corners becomes a fan of triangles. Nothing is drawn, so
     * the MTL text's materials are not needed.
     */
    public static Object3D[] loadOBJ(InputStream obj, InputStream mtl, float scale) {
        List<SimpleVector> vertices = new ArrayList<SimpleVector>();
        List<List<SimpleVector[]>> groups = new ArrayList<List<SimpleVector[]>>();
        List<SimpleVector[]> faces = new ArrayList<SimpleVector[]>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(obj, "UTF-8"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] w = line.trim().split("\\s+");
                if (w[0].equals("v")) {
                    vertices.add(new SimpleVector(Float.parseFloat(w[1]) * scale, Float.parseFloat(w[2]) * scale, Float.parseFloat(w[3]) * scale));
                } else if ((w[0].equals("o") || w[0].equals("g")) && !faces.isEmpty()) {
                    groups.add(faces);
                    faces = new ArrayList<SimpleVector[]>();
                } else if (w[0].equals("f")) {
                    SimpleVector[] corners = new SimpleVector[w.length - 1];
                    for (int i = 1; i < w.length; i++) {
                        int index = Integer.parseInt(w[i].split("/")[0]);
                        corners[i - 1] = vertices.get(index > 0 ? index - 1 : vertices.size() + index);
                    }
                    faces.add(corners);
                }
            }
            reader.close();
        } catch (IOException e) {
            Logger.log("Couldn't read the OBJ file: " + e);
            return null;
        }
        if (!faces.isEmpty()) {
            groups.add(faces);
        }
        Object3D[] objects = new Object3D[groups.size()];
        for (int g = 0; g < objects.length; g++) {
            int count = 0;
            for (SimpleVector[] c : groups.get(g)) {
                count += c.length - 2;
            }
            objects[g] = new Object3D(count);
            for (SimpleVector[] c : groups.get(g)) {
                for (int k = 1; k + 1 < c.length; k++) {
                    objects[g].addTriangle(c[0], 0, 0, c[k], 1, 0, c[k + 1], 1, 1, -1);
                }
            }
        }
        return objects;
    }
}
