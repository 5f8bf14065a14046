package entity;

import com.obdelix.app.model.BusNumDetail;

/** A route as the route-list download stores it in the "main-db" database: a BusNumDetail row. */
public class BusRouteEntity extends BusNumDetail {
}
