package com.fenvovel.map60;

import com.fenvovel.app.android.fido.PointMath;

/**
 * Geometry representation of a boundary built from a polygon
 * of at least three points.
 */
public final class TriangleBoundary extends com.fenvovel.framework.map.Boundary
{
    private static final long UNIT = PointMath.pack( 1, 1 );
    
    /**
     * Create a boundary for the polygon defined by the given points,
     * extended along the projection vector
     */
    TriangleBoundary(long points[], long projVector, int margin, 
    		int type)
    {
    	super(margin);
    	
    	// Fewer than three points cannot enclose an area.
    	if ( points.length < 3 )
    	{
    		throw new IllegalArgumentException( "need at least a triangle for boundaries" );
    	}
    
    	// Works on a copy because convertAll and subtractAll change the array in place.
    	long tmpPoly[] = new long[points.length];
    	System.arraycopy( points, 0, tmpPoly, 0, points.length );
    	
    	PointMath.convertAll( tmpPoly, type );
    	projVector = PointMath.convert( projVector, type );
    	
    	long bounds[] = com.fenvovel.framework.util.BoundsUtil.getBounds( tmpPoly, 
	        tmpPoly.length );

		// extend boundaries by the projection vector
		long tmpBound = PointMath.add( bounds[0], projVector );
		// Packed points hold X in the high 32 bits and Y in the low 32 bits. The min corner moves
		// to cover the projected copy: min (10,20) with vector (-5,8) becomes (5,20).
		tmpBound = PointMath.pack(
		        Math.min( (int) ( bounds[0] >> 0x20 ), 
		        	(int) ( tmpBound >> 0x20 ) ),
		        Math.min( (int) ( bounds[0] & 0xffffffffL ), 
		        	(int) ( tmpBound & 0xffffffffL ) ) );
		bounds[0] = tmpBound;
		tmpBound = PointMath.add( bounds[1], projVector );
		// The max corner grows the same way, so the box holds both the polygon and its shifted
		// copy.
		tmpBound = PointMath.pack(
		        Math.max(
		                (int) ( bounds[1] >> 0x20 ), 
		                	(int) ( tmpBound >> 0x20 ) ),
		        Math.max(
		                (int) ( bounds[1] & 0xffffffffL ), 
		                	(int) ( tmpBound & 0xffffffffL ) ) );
		bounds[1] = tmpBound;

		// add the polygon edges and their projected copies
    	long end = PointMath.add( bounds[1], UNIT );
    	
    	MeshBuilder mesh = new 
    		MeshBuilder( PointMath.subtract( end, bounds[0] ) );
    	// The mesh works relative to the min corner; the shape is moved back by the same offset at
    	// the end.
    	PointMath.subtractAll( tmpPoly, bounds[0] );
		for ( int i = 0; i < tmpPoly.length; i++ )
		{
			// j wraps to 0, so the last edge closes the polygon.
			int j = ( i + 1 ) % tmpPoly.length;
			mesh.addEdge( tmpPoly[i], tmpPoly[j] );
			
			if ( projVector != 0 )
			{
				mesh.addEdge( PointMath.add( tmpPoly[i], projVector ), 
				        PointMath.add( tmpPoly[j], projVector ) );
			}
		}
		
    	mesh.build();
    	
    	// get center and create geometry
    	int xCenter = (int) (mesh.width / 2);
    	int yCenter = (int) (mesh.height / 2);
    	shape = mesh.createShape( PointMath.pack( xCenter, yCenter ) );
    	PointMath.translate( shape, bounds[0] );
    	com.fenvovel.app.android.rogers.ShapeRegistry.register(shape);
    }
}
