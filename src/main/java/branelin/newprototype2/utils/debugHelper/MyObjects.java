/*
 * Builds a thin, colour-textured mesh between two points so that a segment can be shown in a jPCT
 * scene. createLine first makes sure an 8x8 single-colour texture exists under the colour's name.
 * It then forms two crossed flat strips from start to end, one widened along y and one along z,
 * each drawn from both sides, and returns the mesh for the caller to add to a world.
 */
package branelin.newprototype2.utils.debugHelper;

import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

/**
 *  A tool can draw the line which is created into virtual world.
 */
public final class MyObjects {


    /**
     *  A simple method, can add the line into virtual world.
     * @param start point the line start.
     * @param end point lin end.
     * @param ThicknessOfDot thickness
     * @param color color of the line, if you need it.
     * @return A line
     */
    public static Object3D createLine(SimpleVector start, SimpleVector end, float ThicknessOfDot, String color) {

        // Texture. Now we have skills of red, green, blue.

        // A color added by an earlier line is reused, not added again.
        boolean isContains = TextureManager.getInstance().containsTexture(color);
        // Only the names "Red", "Green" and "Blue" get a texture made here. Each is a plain 8x8
        // texture of that colour, so the texture coordinates given below change nothing visible.
        if (!isContains && color.equals("Red")) {
            TextureManager.getInstance().addTexture("Red", new Texture(8, 8, new RGBColor(255,0,0)));
        } else if (!isContains && color.equals("Green")) {
            TextureManager.getInstance().addTexture("Green", new Texture(8, 8, new RGBColor(0,255,0)));
        } else if(!isContains && color.equals("Blue")){
            TextureManager.getInstance().addTexture("Blue", new Texture(8, 8, new RGBColor(0,0,255)));
        }

        // Room is reserved for eight triangles, exactly the number added below.
        Object3D Line   = new Object3D(8);

        // Each strip runs from the coordinate minus half to plus half, so a thickness of 0.2 puts
        // points at y-0.1 and y+0.1 around each end.
        float halfThickness = ThicknessOfDot/2;

        // These four triangles form the strip in the y direction. The first two cover the quad in
        // one winding, and the next two cover it again in the opposite winding so that it shows
        // from either side. If start and end differ only in y, the four corners lie on one line
        // and this strip has no area, which leaves the z strip to show the line.
        Line.addTriangle(new SimpleVector(start.x, start.y-halfThickness,start.z), 0,0,
                new SimpleVector(start.x, start.y+halfThickness, start.z), 0,1,
                new SimpleVector(end.x, end.y + halfThickness, end.z), 1,1, TextureManager.getInstance().getTextureID(color));

        Line.addTriangle(new SimpleVector(end.x, end.y+halfThickness, end.z), 0,0,
                new SimpleVector(end.x, end.y-halfThickness, end.z), 0,1,
                new SimpleVector(start.x, start.y - halfThickness, start.z), 1,1, TextureManager.getInstance().getTextureID(color));

        Line.addTriangle(new SimpleVector(end.x, end.y-halfThickness, end.z), 0,0,
                new SimpleVector(end.x, end.y+halfThickness, end.z), 0,1,
                new SimpleVector(start.x, start.y + halfThickness, start.z), 1,1, TextureManager.getInstance().getTextureID(color));

        Line.addTriangle(new SimpleVector(start.x, start.y+halfThickness, start.z), 0,0,
                new SimpleVector(start.x, start.y-halfThickness, start.z), 0,1,
                new SimpleVector(end.x, end.y - halfThickness, end.z), 1,1, TextureManager.getInstance().getTextureID(color));


        // The strip widened along z follows the same pattern, so the line still shows width when
        // the y strip is seen edge-on.
        Line.addTriangle(new SimpleVector(start.x, start.y, start.z+halfThickness), 0,0,
                new SimpleVector(start.x, start.y, start.z-halfThickness), 0,1,
                new SimpleVector(end.x, end.y, end.z - halfThickness), 1,1, TextureManager.getInstance().getTextureID(color));

        Line.addTriangle(new SimpleVector(end.x, end.y, end.z-halfThickness), 0,0,
                new SimpleVector(end.x, end.y, end.z+halfThickness), 0,1,
                new SimpleVector(start.x, start.y, start.z + halfThickness), 1,1, TextureManager.getInstance().getTextureID(color));

        Line.addTriangle(new SimpleVector(end.x, end.y, end.z+halfThickness), 0,0,
                new SimpleVector(end.x, end.y, end.z-halfThickness), 0,1,
                new SimpleVector(start.x, start.y, start.z - halfThickness), 1,1, TextureManager.getInstance().getTextureID(color));

        Line.addTriangle(new SimpleVector(start.x, start.y, start.z-halfThickness), 0,0,
                new SimpleVector(start.x, start.y, start.z+halfThickness), 0,1,
                new SimpleVector(end.x, end.y, end.z + halfThickness), 1,1, TextureManager.getInstance().getTextureID(color));




        // Scene lights are ignored and a white additional colour is set, so the line's brightness
        // does not depend on where lights are placed.
        Line.setLighting(Object3D.LIGHTING_NO_LIGHTS);

        Line.setAdditionalColor(new RGBColor(255,255,255));

        return Line;
    }

}
