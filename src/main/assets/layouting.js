/*
 * Layouting engine of the dashboards: keeps the shapes (widgets) of the open dashboard and answers the app's
 * questions about placing, moving, resizing and filling them. All sizes are dp; a shape is
 * {id, left, top, width, height, fillHorizontal, fillVertical}. The app calls the functions of the global
 * dashboardFacade through JsBridge and reads the returned values (JSON objects, arrays or booleans).
 */
var dashboardFacade = (function () {
    var state = {
        width: 0,
        height: 0,
        margins: false,
        marginSize: 0,
        maxShapeArea: 16000000,
        shapes: [],
        snapX: true,
        snapY: true,
        snapDistance: 5,
        loaded: {},
        collapsedChanges: []
    };

    function copy(shape) {
        return {
            id: shape.id, left: shape.left, top: shape.top, width: shape.width, height: shape.height,
            fillHorizontal: !!shape.fillHorizontal, fillVertical: !!shape.fillVertical
        };
    }

    function find(id) {
        for (var i = 0; i < state.shapes.length; i++) {
            if (state.shapes[i].id === id) {
                return state.shapes[i];
            }
        }
        return null;
    }

    function overlaps(a, b) {
        return a.left < b.left + b.width && b.left < a.left + a.width
            && a.top < b.top + b.height && b.top < a.top + a.height;
    }

    function collides(shape, ignoreId) {
        for (var i = 0; i < state.shapes.length; i++) {
            var other = state.shapes[i];
            if (other.id !== shape.id && other.id !== ignoreId && overlaps(shape, other)) {
                return other;
            }
        }
        return null;
    }

    function clampToDashboard(shape) {
        shape.left = Math.max(0, Math.round(shape.left));
        shape.top = Math.max(0, Math.round(shape.top));
        if (state.width > 0 && shape.left + shape.width > state.width) {
            shape.left = Math.max(0, state.width - shape.width);
        }
        return shape;
    }

    /* Snapping: an edge closer than the snap distance to another shape's edge jumps onto it. */
    function snap(shape) {
        var lines = {left: [], top: []};
        var snapped = false;
        for (var i = 0; i < state.shapes.length; i++) {
            var other = state.shapes[i];
            if (other.id === shape.id) {
                continue;
            }
            if (state.snapX) {
                var xs = [other.left, other.left + other.width];
                for (var j = 0; j < xs.length; j++) {
                    if (Math.abs(shape.left - xs[j]) <= state.snapDistance) {
                        shape.left = xs[j];
                        lines.left.push({position: xs[j], start: Math.min(shape.top, other.top),
                            end: Math.max(shape.top + shape.height, other.top + other.height)});
                        snapped = true;
                        break;
                    }
                }
            }
            if (state.snapY) {
                var ys = [other.top, other.top + other.height];
                for (var k = 0; k < ys.length; k++) {
                    if (Math.abs(shape.top - ys[k]) <= state.snapDistance) {
                        shape.top = ys[k];
                        lines.top.push({position: ys[k], start: Math.min(shape.left, other.left),
                            end: Math.max(shape.left + shape.width, other.left + other.width)});
                        snapped = true;
                        break;
                    }
                }
            }
        }
        return {wasSnapped: snapped, snappingLines: lines};
    }

    /* Pushing: shapes that overlap the given one move down below it, and so on down the column. */
    function pushBelow(shape) {
        var pushed = [];
        var queue = [shape];
        while (queue.length > 0) {
            var current = queue.shift();
            for (var i = 0; i < state.shapes.length; i++) {
                var other = state.shapes[i];
                if (other.id === current.id || other.id === shape.id) {
                    continue;
                }
                if (overlaps(current, other)) {
                    other.top = current.top + current.height;
                    pushed.push(copy(other));
                    queue.push(other);
                }
            }
        }
        return pushed;
    }

    function dashboardBottom() {
        var bottom = 0;
        for (var i = 0; i < state.shapes.length; i++) {
            bottom = Math.max(bottom, state.shapes[i].top + state.shapes[i].height);
        }
        return bottom;
    }

    /* Fill: a shape with a fill flag grows right and/or down until the next shape or the dashboard edge. */
    function fill(shape) {
        var changed = false;
        if (shape.fillHorizontal && state.width > 0) {
            var right = state.width;
            for (var i = 0; i < state.shapes.length; i++) {
                var o = state.shapes[i];
                if (o.id !== shape.id && o.left >= shape.left + shape.width
                        && o.top < shape.top + shape.height && shape.top < o.top + o.height) {
                    right = Math.min(right, o.left);
                }
            }
            if (right - shape.left !== shape.width && right > shape.left) {
                shape.width = right - shape.left;
                changed = true;
            }
        }
        if (shape.fillVertical && state.height > 0) {
            var bottom = Math.max(state.height, shape.top + shape.height);
            for (var j = 0; j < state.shapes.length; j++) {
                var p = state.shapes[j];
                if (p.id !== shape.id && p.top >= shape.top + shape.height
                        && p.left < shape.left + shape.width && shape.left < p.left + p.width) {
                    bottom = Math.min(bottom, p.top);
                }
            }
            if (bottom - shape.top !== shape.height && bottom > shape.top) {
                shape.height = bottom - shape.top;
                changed = true;
            }
        }
        return changed;
    }

    function fillAll() {
        var moved = [];
        for (var i = 0; i < state.shapes.length; i++) {
            if (fill(state.shapes[i])) {
                moved.push(copy(state.shapes[i]));
            }
        }
        return moved;
    }

    function resizeResult(moved, sizeChanged) {
        return {containerWidth: state.width, containerHeight: Math.max(state.height, dashboardBottom()),
            sizeChanged: sizeChanged, movedShapes: moved};
    }

    function automaticAction(active, countingDown, shape) {
        return {
            isCountingDown: countingDown, isActive: active, restoreHotspotShapeToOriginalSize: false,
            fillOperationResult: {failed: false, operationResultData: {filledShapes: []}},
            restartTimer: false, operationType: 1, isModelUnchanged: !active,
            tilingOperationResult: {isTileFitted: shape !== null},
            hotspotArea: {shape: shape}
        };
    }

    return {
        /* The app gives the shapes of the dashboard (WidgetModel.toSizeJson) and its size. */
        loadShapes: function (designer) {
            state.width = designer.width || 0;
            state.height = designer.height || 0;
            state.margins = !!designer.margins;
            state.marginSize = designer.marginSize || 0;
            state.maxShapeArea = designer.maxShapeArea || state.maxShapeArea;
            state.shapes = [];
            state.loaded = {};
            for (var i = 0; i < designer.shapes.length; i++) {
                var s = designer.shapes[i];
                state.shapes.push({id: s.id, left: s.left, top: s.top, width: s.width, height: s.height,
                    fillHorizontal: !!s.fillhorizontal, fillVertical: !!s.fillvertical,
                    minWidth: s.minwidth || 0, minHeight: s.minheight || 0});
                state.loaded[s.id] = copy(s);
            }
            return true;
        },

        snappingLinesSettings: function (x, y, distance) {
            state.snapX = x;
            state.snapY = y;
            state.snapDistance = distance;
            return true;
        },

        /* The container got a new size: shapes that fill grow or shrink with it. */
        resizeContainer: function (width, height) {
            var changed = width !== state.width || height !== state.height;
            state.width = width;
            state.height = height;
            return resizeResult(fillAll(), changed);
        },

        getCollapsedShapes: function () {
            var changes = state.collapsedChanges;
            state.collapsedChanges = [];
            return changes;
        },

        /* One step of a drag: the dragged shape is at the given place; is there a free area (hotspot) or a shape to swap with? */
        getActivatorsState: function (id, posX, posY, left, top, right, bottom, clamped) {
            var shape = find(id);
            if (shape === null) {
                return {tiling: automaticAction(false, false, null), swapping: {skipped: true, swappedShapes: null}};
            }
            var probe = {id: id, left: left, top: top, width: shape.width, height: shape.height};
            var hit = collides(probe, null);
            var hotspot = hit === null ? {left: Math.round(left), top: Math.round(top), width: shape.width, height: shape.height} : null;
            var swapping = {skipped: true, swappedShapes: null};
            if (hit !== null && Math.abs(hit.width - shape.width) + Math.abs(hit.height - shape.height) === 0) {
                var swapped = {id: hit.id, left: shape.left, top: shape.top, width: hit.width, height: hit.height,
                    fillHorizontal: hit.fillHorizontal, fillVertical: hit.fillVertical};
                swapping = {skipped: false, swappedShapes: [swapped]};
            }
            return {tiling: automaticAction(true, hotspot !== null, hotspot), swapping: swapping};
        },

        isPointInsideAnyShape: function (id, x, y) {
            for (var i = 0; i < state.shapes.length; i++) {
                var s = state.shapes[i];
                if (s.id !== id && x >= s.left && x < s.left + s.width && y >= s.top && y < s.top + s.height) {
                    return true;
                }
            }
            return false;
        },

        /* The dragged shape is put at the place, snapped, and the shapes under it pushed down. */
        runComplexPush: function (id, left, top, curLeft, curTop, curRight, curBottom) {
            var shape = find(id);
            if (shape === null) {
                return {pushedShapes: [], dragedShapeCandidatePosition: null, isCandidatePositionInCollision: true,
                    snappingResult: {wasSnapped: false, snappingLines: {left: [], top: []}}};
            }
            shape.left = left;
            shape.top = top;
            clampToDashboard(shape);
            var snapping = snap(shape);
            var area = shape.width * shape.height;
            var pushed = pushBelow(shape);
            return {
                pushedShapes: pushed,
                dragedShapeCandidatePosition: copy(shape),
                isCandidatePositionInCollision: area > state.maxShapeArea,
                snappingResult: snapping
            };
        },

        /*
         * A side of the shape moved by (dx, dy) since the resize began, from the shape as loaded then, down to its
         * minimum size; side bits: 1 left, 2 top, 4 right, 8 bottom. Every step starts from the places the shapes
         * were loaded at, so each answer lists all the shapes that the current size pushes.
         */
        runResizing: function (id, side, dx, dy) {
            var shape = find(id);
            if (shape === null) {
                return {operationResultData: {resize: resizeResult([], false), snapping: {wasSnapped: false, snappingLines: {left: [], top: []}}}};
            }
            for (var i = 0; i < state.shapes.length; i++) {
                var loaded = state.loaded[state.shapes[i].id];
                if (loaded) {
                    state.shapes[i].left = loaded.left;
                    state.shapes[i].top = loaded.top;
                }
            }
            var start = state.loaded[id] || copy(shape);
            var minWidth = Math.max(20, shape.minWidth);
            var minHeight = Math.max(20, shape.minHeight);
            if (side & 1) {
                shape.left = Math.max(0, Math.min(start.left + dx, start.left + start.width - minWidth));
                shape.width = start.left + start.width - shape.left;
            }
            if (side & 4) {
                shape.width = Math.max(minWidth, start.width + dx);
            }
            if (side & 2) {
                shape.top = Math.max(0, Math.min(start.top + dy, start.top + start.height - minHeight));
                shape.height = start.top + start.height - shape.top;
            }
            if (side & 8) {
                shape.height = Math.max(minHeight, start.height + dy);
            }
            var snapping = snap(shape);
            var moved = [copy(shape)].concat(pushBelow(shape));
            return {operationResultData: {resize: resizeResult(moved, true), snapping: snapping}};
        },

        /* Does the shape fit at these bounds without covering another one? */
        runSizing: function (id, x, y, width, height) {
            var probe = {id: id, left: x, top: y, width: width, height: height};
            return collides(probe, null) === null && width * height <= state.maxShapeArea;
        },

        insideAnotherWidget: function (id, x, y, width, height) {
            var probe = {id: id, left: x, top: y, width: width, height: height};
            var other = collides(probe, null);
            var shape = find(id);
            if (other === null || shape === null) {
                return {valid: true, snapLines: {left: [], top: []}, filledNeighbours: [], singleNeighbour: null};
            }
            shape.top = other.top + other.height;
            return {valid: true, snapLines: {left: [], top: []}, filledNeighbours: pushBelow(shape), singleNeighbour: copy(shape)};
        },

        /* Growing on a double tap of a resize arrow: the shape grows to the next shape or edge on that side. */
        runGrowing: function (id, arrow) {
            var shape = find(id);
            if (shape === null) {
                return resizeResult([], false);
            }
            var saved = {h: shape.fillHorizontal, v: shape.fillVertical};
            shape.fillHorizontal = (arrow & 4) !== 0 || (arrow & 1) !== 0;
            shape.fillVertical = (arrow & 8) !== 0 || (arrow & 2) !== 0;
            fill(shape);
            shape.fillHorizontal = saved.h;
            shape.fillVertical = saved.v;
            return resizeResult([copy(shape)], false);
        },

        fillNeighboursOfRemovedShape: function (id) {
            var remaining = [];
            for (var i = 0; i < state.shapes.length; i++) {
                if (state.shapes[i].id !== id) {
                    remaining.push(state.shapes[i]);
                }
            }
            state.shapes = remaining;
            return {failed: false, operationResultData: {filledShapes: fillAll()}};
        },

        fillSingleShape: function (id) {
            var shape = find(id);
            if (shape === null) {
                return {failed: true, errorMessage: "No shape " + id};
            }
            shape.fillHorizontal = true;
            shape.fillVertical = true;
            fill(shape);
            return {failed: false, operationResultData: {filledShapes: [copy(shape)]}};
        },

        /* Margins and the title lie inside a shape's bounds: the layout does not move. */
        setVisibilityOfWidgetMargin: function (id, visible, margin) {
            return resizeResult([], false);
        },

        setVisibilityOfHeaderOfWidget: function (visible, id) {
            return resizeResult([], false);
        },

        /* A new widget: the first free place from the top left that holds its preferred size. */
        findSuitablePlaceByAutopositioning: function (template) {
            var margin = state.margins ? 2 * state.marginSize : 0;
            var width = (template.prefwidth || 200) + margin;
            var height = (template.prefheight || 200) + margin;
            if (state.width > 0) {
                width = Math.min(width, state.width);
            }
            var step = 10;
            var limit = Math.max(state.height, dashboardBottom());
            for (var top = 0; top <= limit; top += step) {
                for (var left = 0; left + width <= Math.max(state.width, width); left += step) {
                    var probe = {id: "new", left: left, top: top, width: width, height: height};
                    if (collides(probe, null) === null) {
                        return {success: true, placement: copy(probe), pushedWidgets: []};
                    }
                }
            }
            var below = {id: "new", left: 0, top: dashboardBottom(), width: width, height: height};
            return {success: width * height <= state.maxShapeArea, placement: copy(below), pushedWidgets: []};
        }
    };
})();
