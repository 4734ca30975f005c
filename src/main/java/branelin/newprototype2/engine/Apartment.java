/*
 * Reads a panel list from an XML asset and turns it into two jPCT meshes, one for walls and one
 * for floors, which are returned together. XMLResolve parses the stream into Cuboid panels, and
 * each panel is sorted by its name. Names containing "No", 窗 or 门 are dropped, names ending in 地板
 * go to the floor object at index 1, and all others go to the wall object at index 0. Every kept
 * cuboid adds 12 triangles, two per face, built from its corners Out1 to Out8.
 */
package branelin.newprototype2.engine;

import android.app.Activity;

import com.threed.jpct.Object3D;
import com.threed.jpct.TextureManager;

import java.io.InputStream;

import branelin.newprototype2.xmlParser.Cuboid;
import branelin.newprototype2.xmlParser.XMLResolve;

class Apartment {

    /**
     * Shared by every call: each call replaces it with a fresh two-element array, and this same
     * reference is what the method returns, including after a failure.
     */
    private static Object3D[] apartments = null;
    static Object3D[] CreateApartment(Activity mActivity,String file) {
        try {
            XMLResolve xmlResolve = new XMLResolve();
            // Opens the asset at XML/ plus the given name; a missing file throws here and is
            // handled by the catch at the end.
            InputStream inputStream = mActivity.getResources().getAssets().open("XML/"+file);

            Cuboid[] panels = xmlResolve.XMLParserTest(inputStream).outputPanel();
            inputStream.close();
            apartments = new Object3D[2];
            // Room for 12 triangles per cuboid for every panel, so either object can hold them
            // all. For example, 5 panels give room for 60 triangles.
            apartments[0] = new Object3D(panels.length * 12);
            apartments[1] = new Object3D(panels.length * 12);

            // Length in model units that one repeat of the floor texture covers along a side.
            float base = 800f;

            String floor_material = "DiBan";
            float w2_Out1;
            float w2_Out2;


            for (Cuboid c : panels) {
                // The trailing semicolon makes this branch empty, so windows, doors and names
                // containing No add no triangles to either object.
                if (c.name.contains("No") || c.name.contains("窗") || c.name.contains("门"));
                else if (c.name.endsWith("地板")) {
                    if (base == -1) {
                        if (c.norLength < c.norWidth)
                            base = c.norLength;
                        else
                            base = c.norWidth;
                    }
                    // A floor 4000 long and 2400 wide gives unitLength 5 and unitWidth 3, so the
                    // floor image tiles 5 times one way and 3 times the other.
                    float unitLength = c.norLength / base;
                    float unitWidth = c.norWidth / base;

                    // 每个面两个三角形，只有部分面贴地板贴图
                    apartments[1].addTriangle(c.Out1(), 0, 0, c
                            .Out2(), 5, 0, c.Out4(), 0, 5, -1);
                    apartments[1].addTriangle(c.Out2(), 5, 0, c
                            .Out3(), 5, 5, c.Out4(), 0, 5, -1);
                    // Only this face and the Out5, Out6, Out2, Out1 face use DiBan, with
                    // coordinates scaled by unitWidth and unitLength; the other four faces pass -1
                    // as texture ID and a fixed 0 to 5 range.
                    apartments[1].addTriangle(c.Out4(), 0, 0, c
                            .Out3(), 1 * unitWidth, 0, c.Out8(), 0, 1 * unitLength,
                            TextureManager.getInstance()
                                    .getTextureID(floor_material));
                    apartments[1].addTriangle(c.Out3(), 1 * unitWidth, 0, c
                                    .Out7(), 1 * unitWidth, 1 * unitLength,
                            c.Out8(), 0, 1 * unitLength,
                            TextureManager.getInstance()
                                    .getTextureID(floor_material));

                    apartments[1].addTriangle(c.Out8(), 0, 0, c
                            .Out7(), 5, 0, c.Out5(), 0, 5, -1);
                    apartments[1].addTriangle(c.Out7(), 5, 0, c
                            .Out6(), 5, 5, c.Out5(), 0, 5, -1);

                    // Second DiBan face; it shares no corner with the Out4, Out3, Out7, Out8 face,
                    // so it is the opposite side of the cuboid.
                    apartments[1].addTriangle(c.Out5(), 0, 0, c
                            .Out6(), 1 * unitWidth, 0, c.Out1(), 0,
                            1 * unitLength, TextureManager.getInstance()
                                    .getTextureID(floor_material));
                    apartments[1].addTriangle(c.Out6(), 1 * unitWidth, 0, c
                                    .Out2(), 1 * unitWidth, 1 * unitLength,
                            c.Out1(), 0, 1 * unitLength,
                            TextureManager.getInstance()
                                    .getTextureID(floor_material));
                    apartments[1].addTriangle(c.Out5(), 0, 0, c
                            .Out1(), 5, 0, c.Out8(), 0, 5, -1);
                    apartments[1].addTriangle(c.Out1(), 5, 0, c
                            .Out4(), 5, 5, c.Out8(), 0, 5, -1);

                    apartments[1].addTriangle(c.Out2(), 0, 0, c
                            .Out6(), 5, 0, c.Out3(), 0, 5, -1);
                    apartments[1].addTriangle(c.Out6(), 5, 0, c
                            .Out7(), 5, 5, c.Out3(), 0, 5, -1);
                } else {
                    // Walls use the BedRoomW2 image on all six faces, each face mapped once across
                    // the full 0 to 1 range, so wall size never changes how often the texture
                    // repeats.
                    String wall_material2 = "BedRoomW2";
                    w2_Out1 = 0f;
                    w2_Out2 = 1f;

                    apartments[0].addTriangle(c.Out1(), w2_Out1, w2_Out1,
                            c.Out2(), w2_Out2, w2_Out1, c.Out4(), w2_Out1,
                            w2_Out2, TextureManager.getInstance().getTextureID(
                                    wall_material2));
                    apartments[0].addTriangle(c.Out2(), w2_Out2, w2_Out1,
                            c.Out3(), w2_Out2, w2_Out2, c.Out4(), w2_Out1,
                            w2_Out2, TextureManager.getInstance().getTextureID(
                                    wall_material2));
                    apartments[0].addTriangle(c.Out4(), w2_Out1, w2_Out1,
                            c.Out3(), w2_Out2, w2_Out1, c.Out8(), w2_Out1,
                            w2_Out2, TextureManager.getInstance().getTextureID(
                                    wall_material2));
                    apartments[0].addTriangle(c.Out3(), w2_Out2, w2_Out1,
                            c.Out7(), w2_Out2, w2_Out2, c.Out8(), w2_Out1,
                            w2_Out2, TextureManager.getInstance().getTextureID(
                                    wall_material2));
                    apartments[0].addTriangle(c.Out8(), w2_Out1, w2_Out1,
                            c.Out7(), w2_Out2, w2_Out1, c.Out5(), w2_Out1,
                            w2_Out2, TextureManager.getInstance().getTextureID(
                                    wall_material2));
                    apartments[0].addTriangle(c.Out7(), w2_Out2, w2_Out1,
                            c.Out6(), w2_Out2, w2_Out2, c.Out5(), w2_Out1,
                            w2_Out2, TextureManager.getInstance().getTextureID(
                                    wall_material2));
                    apartments[0].addTriangle(c.Out5(), w2_Out1, w2_Out1,
                            c.Out6(), w2_Out2, w2_Out1, c.Out1(), w2_Out1,
                            w2_Out2, TextureManager.getInstance().getTextureID(
                                    wall_material2));
                    apartments[0].addTriangle(c.Out6(), w2_Out2, w2_Out1,
                            c.Out2(), w2_Out2, w2_Out2, c.Out1(), w2_Out1,
                            w2_Out2, TextureManager.getInstance().getTextureID(
                                    wall_material2));
                    apartments[0].addTriangle(c.Out5(), w2_Out1, w2_Out1,
                            c.Out1(), w2_Out2, w2_Out1, c.Out8(), w2_Out1,
                            w2_Out2, TextureManager.getInstance().getTextureID(
                                    wall_material2));
                    apartments[0].addTriangle(c.Out1(), w2_Out2, w2_Out1,
                            c.Out4(), w2_Out2, w2_Out2, c.Out8(), w2_Out1,
                            w2_Out2, TextureManager.getInstance().getTextureID(
                                    wall_material2));
                    apartments[0].addTriangle(c.Out2(), w2_Out1, w2_Out1,
                            c.Out6(), w2_Out2, w2_Out1, c.Out3(), w2_Out1,
                            w2_Out2, TextureManager.getInstance().getTextureID(
                                    wall_material2));
                    apartments[0].addTriangle(c.Out6(), w2_Out2, w2_Out1,
                            c.Out7(), w2_Out2, w2_Out2, c.Out3(), w2_Out1,
                            w2_Out2, TextureManager.getInstance().getTextureID(
                                    wall_material2));
                }
            }
            // Finishing runs once, after every panel is added: build prepares the object for
            // rendering, culling hides back faces, and COLLISION_CHECK_OTHERS lets other objects'
            // collision checks hit it.
            apartments[0].strip();
            apartments[0].build();
            apartments[0].setCulling(true);
            apartments[0].setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);

            apartments[1].strip();
            apartments[1].build();
            apartments[1].setCulling(true);
            apartments[1].setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);

        } catch (Exception e) {
            // A failure is only printed; if it happens before the new array is created, the caller
            // gets whatever an earlier call left in the field (null on the first call), and a
            // failure inside the loop returns objects that were never built.
            e.printStackTrace();
        }

        return apartments;
    }
}
