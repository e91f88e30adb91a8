/*
 * Vertical half of a widget's dependency-based layout solve: it works out a ConstraintWidget's top
 * (start), bottom (end), baseline and height (dimension) as DependencyNode values. apply builds
 * the graph. When the height is already known it uses links with constant offsets; otherwise it
 * registers this run and its nodes as dependencies so that update can finish later. update then
 * derives the height from a ratio or a parent percentage and places start and end once their
 * targets are solved. applyToWidget copies the solved top into mY, and clear or reset drop the
 * solved state before another pass.
 */
package unnamed;

import java.util.ArrayList;

public final class VerticalRun extends WidgetRun {
    /**
     * Node for the baseline position, linked below start by mBaselineDistance when the widget has
     * a baseline.
     */
    public DependencyNode baseline;
    /**
     * Created in apply only when the widget hasBaseline; it serves as the dependency that ties the
     * baseline to start.
     */
    public RunDependency baselineDimension;

    @Override
    public final void update(Dependency dependency) {
        // When TextUtil.ordinalOf(mRunType) is 3, the run only centers between its top and bottom
        // anchors (the else branch below); every other run type resolves height and position here.
        if (TextUtil.ordinalOf(this.mRunType) != 3) {
            DimensionDependency dimensionDependency = this.dimension;
            // A ready but unsolved height with behavior 3 is derived from another node: default
            // height 2 uses the parent's height times mMatchConstraintPercentHeight, and default 3
            // uses this widget's width and mDimensionRatio.
            if (dimensionDependency.readyToSolve && !dimensionDependency.resolved && this.dimensionBehavior == 3) {
                ConstraintWidget constraintWidget = this.widget;
                int i = constraintWidget.mMatchConstraintDefaultHeight;
                if (i != 2) {
                    if (i == 3) {
                        DependencyNode dimensionNode = constraintWidget.horizontalRun.dimension;
                        if (dimensionNode.resolved) {
                            // mDimensionRatioSide 0 multiplies the width by the ratio, 1 and -1
                            // divide by it, and any other side gives 0. Adding 0.5 before the int
                            // cast rounds to nearest: width 200 with ratio 2 gives 400 for side 0
                            // and 100 for side 1.
                            int i2 = constraintWidget.mDimensionRatioSide;
                            int i3;
                            if (i2 != -1) {
                                if (i2 == 0) {
                                    i3 = (int) ((dimensionNode.value * constraintWidget.mDimensionRatio) + 0.5f);
                                } else if (i2 != 1) {
                                    i3 = 0;
                                } else {
                                    float f = dimensionNode.value;
                                    float f2 = constraintWidget.mDimensionRatio;
                                    i3 = (int) ((f / f2) + 0.5f);
                                }
                            } else {
                                float f3 = dimensionNode.value;
                                float f4 = constraintWidget.mDimensionRatio;
                                i3 = (int) ((f3 / f4) + 0.5f);
                            }
                            dimensionDependency.resolve(i3);
                        }
                    }
                } else {
                    ConstraintWidget constraintWidget2 = constraintWidget.mParent;
                    if (constraintWidget2 != null) {
                        DependencyNode dimensionNode2 = constraintWidget2.verticalRun.dimension;
                        if (dimensionNode2.resolved) {
                            // Parent height 500 with percent 0.3 gives (int)(150 + 0.5) = 150.
                            dimensionDependency.resolve((int) ((dimensionNode2.value * constraintWidget.mMatchConstraintPercentHeight) + 0.5f));
                        }
                    }
                }
            }
            DependencyNode dependencyNode = this.start;
            ArrayList startTargets = dependencyNode.targets;
            // Positioning needs both start and end ready, with something still unsolved among
            // start, end and height.
            if (dependencyNode.readyToSolve) {
                DependencyNode dependencyNode3 = this.end;
                ArrayList endTargets = dependencyNode3.targets;
                if (dependencyNode3.readyToSolve && (!dependencyNode.resolved || !dependencyNode3.resolved || !dimensionDependency.resolved)) {
                    if (!dimensionDependency.resolved && this.dimensionBehavior == 3) {
                        ConstraintWidget constraintWidget3 = this.widget;
                        // Here start and end each sit at their first target plus margin, and the
                        // height is the gap between them. Targets 0 and 300 with margins 16 and
                        // -16 give start 16, end 284 and height 268; the method then returns,
                        // since all three are solved.
                        if (constraintWidget3.mMatchConstraintDefaultWidth == 0 && !constraintWidget3.isInVerticalChain()) {
                            DependencyNode dependencyNode2 = (DependencyNode) startTargets.get(0);
                            DependencyNode dependencyNode4 = (DependencyNode) endTargets.get(0);
                            int i3 = dependencyNode2.value + dependencyNode.margin;
                            int i4 = dependencyNode4.value + dependencyNode3.margin;
                            dependencyNode.resolve(i3);
                            dependencyNode3.resolve(i4);
                            dimensionDependency.resolve(i4 - i3);
                            return;
                        }
                    }
                    // With matchConstraintsType 1 the height is the smaller of the gap and
                    // wrapValue: ends at 8 and 192 leave 184, so a wrapValue of 120 resolves 120.
                    if (!dimensionDependency.resolved && this.dimensionBehavior == 3 && this.matchConstraintsType == 1 && startTargets.size() > 0 && endTargets.size() > 0) {
                        DependencyNode dependencyNode2 = (DependencyNode) startTargets.get(0);
                        DependencyNode dependencyNode4 = (DependencyNode) endTargets.get(0);
                        int min = Math.min((dependencyNode4.value + dependencyNode3.margin) - (dependencyNode2.value + dependencyNode.margin), dimensionDependency.wrapValue);
                        dimensionDependency.resolve(min);
                    }
                    // With the height known, start is placed by vertical bias within the free
                    // space and end is start plus height. Targets 0 and 300, margins 10 and -10,
                    // height 100, bias 0.5: (290 - 10 - 100) * 0.5 + 10.5 = 100.5, so start is 100
                    // and end 200.
                    if (dimensionDependency.resolved && startTargets.size() > 0 && endTargets.size() > 0) {
                        DependencyNode dependencyNode2 = (DependencyNode) startTargets.get(0);
                        DependencyNode dependencyNode4 = (DependencyNode) endTargets.get(0);
                        int i5 = dependencyNode2.value;
                        int i6 = dependencyNode.margin + i5;
                        int i7 = dependencyNode4.value;
                        int i8 = dependencyNode3.margin + i7;
                        float f5 = this.widget.mVerticalBiasPercent;
                        // Both ends on the same node: center on the raw target values
                        if (dependencyNode2 == dependencyNode4) {
                            // Margins are ignored and the bias is forced to 0.5, so with target
                            // value v start lands near v minus half the height.
                            f5 = 0.5f;
                        } else {
                            i5 = i6;
                            i7 = i8;
                        }
                        dependencyNode.resolve((int) (((i7 - i5) - dimensionDependency.value) * f5 + (i5 + 0.5f)));
                        dependencyNode3.resolve(dependencyNode.value + dimensionDependency.value);
                    }
                }
            }
        } else {
            // Runs of the centering type hand their top and bottom anchors to the shared
            // updateRunCenter.
            ConstraintWidget constraintWidget4 = this.widget;
            updateRunCenter(constraintWidget4.mTop, constraintWidget4.mBottom, 1);
        }
    }

    public VerticalRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    /**
     * Only a solved top is copied into mY; an unsolved start leaves the widget's y as it was.
     */
    @Override
    public final void applyToWidget() {
        DependencyNode dependencyNode = this.start;
        if (dependencyNode.resolved) {
            this.widget.mY = dependencyNode.value;
        }
    }

    /**
     * Detaches the run from its group, then clears all four nodes and the run's resolved flag.
     */
    @Override
    public final void clear() {
        this.runGroup = null;
        this.start.clear();
        this.end.clear();
        this.baseline.clear();
        this.dimension.clear();
        this.resolved = false;
    }

    /**
     * Wrap computation is refused only for behavior-3 runs whose mMatchConstraintDefaultHeight is
     * not 0.
     */
    @Override
    public final boolean supportsWrapComputation() {
        return this.dimensionBehavior != 3 || this.widget.mMatchConstraintDefaultHeight == 0;
    }

    @Override
    public final void apply() {
        DependencyNode baselineNode = this.baseline;
        ConstraintWidget constraintWidget = this.widget;
        boolean measured = constraintWidget.measured;
        DimensionDependency dimensionDependency = this.dimension;
        // A measured widget fixes the height node to its current getHeight before any linking
        // happens.
        if (measured) {
            dimensionDependency.resolve(constraintWidget.getHeight());
        }
        boolean dimensionResolved = dimensionDependency.resolved;
        ArrayList dependencies = dimensionDependency.dependencies;
        ArrayList targets = dimensionDependency.targets;
        DependencyNode endNode = this.end;
        DependencyNode startNode = this.start;
        if (!dimensionResolved) {
            // With the height unsolved, the vertical behavior is read from
            // mListDimensionBehaviors[1], and the baseline dependency is created if the widget has
            // a baseline.
            ConstraintWidget constraintWidget2 = this.widget;
            this.dimensionBehavior = constraintWidget2.mListDimensionBehaviors[1];
            if (constraintWidget2.hasBaseline) {
                this.baselineDimension = new RunDependency(this);
            }
            int behavior = this.dimensionBehavior;
            if (behavior != 3) {
                // Behavior 4 under a parent of behavior 1 fills the parent minus both margins and
                // links to the parent's edges: parent 600 with margins 20 and 30 gives height 550.
                // The early return skips all further linking.
                if (behavior == 4) {
                    ConstraintWidget parent = this.widget.mParent;
                    if (parent != null && parent.mListDimensionBehaviors[1] == 1) {
                        int height = parent.getHeight() - this.widget.mTop.getMargin() - this.widget.mBottom.getMargin();
                        WidgetRun.addTarget(startNode, parent.verticalRun.start, this.widget.mTop.getMargin());
                        WidgetRun.addTarget(endNode, parent.verticalRun.end, -this.widget.mBottom.getMargin());
                        dimensionDependency.resolve(height);
                        return;
                    }
                }
                // Behavior 1 takes the widget's own height as the final height.
                if (behavior == 1) {
                    dimensionDependency.resolve(this.widget.getHeight());
                }
            }
        } else if (this.dimensionBehavior == 4) {
            // Even with a solved height, behavior 4 under a behavior-1 parent only links start and
            // end to the parent's edges, then stops.
            ConstraintWidget constraintWidget2 = this.widget;
            ConstraintWidget parent = constraintWidget2.mParent;
            if (parent != null && parent.mListDimensionBehaviors[1] == 1) {
                WidgetRun.addTarget(startNode, parent.verticalRun.start, constraintWidget2.mTop.getMargin());
                WidgetRun.addTarget(endNode, parent.verticalRun.end, -this.widget.mBottom.getMargin());
                return;
            }
        }
        boolean dimensionResolved2 = dimensionDependency.resolved;
        if (dimensionResolved2) {
            ConstraintWidget constraintWidget2 = this.widget;
            // With the height known and the widget measured, each link below uses a constant
            // offset (a margin, mBaselineDistance or the solved height value) instead of depending
            // on the dimension node.
            if (constraintWidget2.measured) {
                ConstraintAnchor[] anchors = constraintWidget2.mListAnchors;
                ConstraintAnchor topAnchor = anchors[2];
                ConstraintAnchor topTarget = topAnchor.mTarget;
                if (topTarget != null && anchors[3].mTarget != null) {
                    boolean inVerticalChain = constraintWidget2.isInVerticalChain();
                    ConstraintWidget constraintWidget3 = this.widget;
                    // In a vertical chain only the margins are stored. Otherwise start and end
                    // link to their anchor targets and are marked delegateToWidgetRun.
                    if (inVerticalChain) {
                        startNode.margin = constraintWidget3.mListAnchors[2].getMargin();
                        endNode.margin = -this.widget.mListAnchors[3].getMargin();
                    } else {
                        DependencyNode topNode = WidgetRun.getTarget(constraintWidget3.mListAnchors[2]);
                        if (topNode != null) {
                            WidgetRun.addTarget(startNode, topNode, this.widget.mListAnchors[2].getMargin());
                        }
                        DependencyNode bottomNode = WidgetRun.getTarget(this.widget.mListAnchors[3]);
                        if (bottomNode != null) {
                            WidgetRun.addTarget(endNode, bottomNode, -this.widget.mListAnchors[3].getMargin());
                        }
                        startNode.delegateToWidgetRun = true;
                        endNode.delegateToWidgetRun = true;
                    }
                    ConstraintWidget constraintWidget4 = this.widget;
                    if (constraintWidget4.hasBaseline) {
                        WidgetRun.addTarget(baselineNode, startNode, constraintWidget4.mBaselineDistance);
                        return;
                    }
                    return;
                }
                // Top anchor only: start follows its target plus the top margin, and end is offset
                // from start by the solved height.
                if (topTarget != null) {
                    DependencyNode topNode = WidgetRun.getTarget(topAnchor);
                    if (topNode != null) {
                        WidgetRun.addTarget(startNode, topNode, this.widget.mListAnchors[2].getMargin());
                        WidgetRun.addTarget(endNode, startNode, dimensionDependency.value);
                        ConstraintWidget constraintWidget3 = this.widget;
                        if (constraintWidget3.hasBaseline) {
                            WidgetRun.addTarget(baselineNode, startNode, constraintWidget3.mBaselineDistance);
                            return;
                        }
                    }
                    return;
                }
                ConstraintAnchor bottomAnchor = anchors[3];
                // Bottom anchor only mirrors that: end sits the bottom margin above its target,
                // and start lies one height above end.
                if (bottomAnchor.mTarget != null) {
                    DependencyNode bottomNode = WidgetRun.getTarget(bottomAnchor);
                    if (bottomNode != null) {
                        WidgetRun.addTarget(endNode, bottomNode, -this.widget.mListAnchors[3].getMargin());
                        WidgetRun.addTarget(startNode, endNode, -dimensionDependency.value);
                    }
                    ConstraintWidget constraintWidget3 = this.widget;
                    if (constraintWidget3.hasBaseline) {
                        WidgetRun.addTarget(baselineNode, startNode, constraintWidget3.mBaselineDistance);
                        return;
                    }
                    return;
                }
                ConstraintAnchor baselineAnchor = anchors[4];
                // Baseline anchor only: the baseline follows its target, start lies
                // mBaselineDistance above the baseline, and end lies one height below start.
                if (baselineAnchor.mTarget != null) {
                    DependencyNode baselineTarget = WidgetRun.getTarget(baselineAnchor);
                    if (baselineTarget != null) {
                        WidgetRun.addTarget(baselineNode, baselineTarget, 0);
                        WidgetRun.addTarget(startNode, baselineNode, -this.widget.mBaselineDistance);
                        WidgetRun.addTarget(endNode, startNode, dimensionDependency.value);
                        return;
                    }
                    return;
                }
                // With none of these anchors set, a non-Helper child whose getAnchor(7) has no
                // target is placed getY below its parent's start.
                if (!(constraintWidget2 instanceof Helper) && constraintWidget2.mParent != null && constraintWidget2.getAnchor(7).mTarget == null) {
                    ConstraintWidget constraintWidget3 = this.widget;
                    WidgetRun.addTarget(startNode, constraintWidget3.mParent.verticalRun.start, constraintWidget3.getY());
                    WidgetRun.addTarget(endNode, startNode, dimensionDependency.value);
                    ConstraintWidget constraintWidget4 = this.widget;
                    if (constraintWidget4.hasBaseline) {
                        WidgetRun.addTarget(baselineNode, startNode, constraintWidget4.mBaselineDistance);
                        return;
                    }
                }
                return;
            }
        }
        // An unsolved behavior-3 height is registered on another dimension node: default 2 on the
        // parent's vertical dimension, and default 3 (outside a vertical chain, and only if the
        // width default is not also 3) on this widget's horizontal dimension. In both cases start
        // and end are added as dependencies of the height node.
        if (!dimensionResolved2 && this.dimensionBehavior == 3) {
            ConstraintWidget constraintWidget2 = this.widget;
            int matchDefault = constraintWidget2.mMatchConstraintDefaultHeight;
            if (matchDefault != 2) {
                if (matchDefault == 3 && !constraintWidget2.isInVerticalChain()) {
                    ConstraintWidget constraintWidget3 = this.widget;
                    if (constraintWidget3.mMatchConstraintDefaultWidth != 3) {
                        DependencyNode horizontalDimension = constraintWidget3.horizontalRun.dimension;
                        targets.add(horizontalDimension);
                        horizontalDimension.dependencies.add(dimensionDependency);
                        dimensionDependency.delegateToWidgetRun = true;
                        dependencies.add(startNode);
                        dependencies.add(endNode);
                    }
                }
            } else {
                ConstraintWidget parent = constraintWidget2.mParent;
                if (parent != null) {
                    DependencyNode parentDimension = parent.verticalRun.dimension;
                    targets.add(parentDimension);
                    parentDimension.dependencies.add(dimensionDependency);
                    dimensionDependency.delegateToWidgetRun = true;
                    dependencies.add(startNode);
                    dependencies.add(endNode);
                }
            }
        } else {
            // In every other case the dimension node lists this run as a dependency.
            dimensionDependency.addDependency(this);
        }
        // General linking pass: links to start, end and baseline here go through the dimension or
        // baselineDimension node with a factor of 1 or -1 instead of a fixed offset, because the
        // height may still be unknown.
        ConstraintWidget constraintWidget2 = this.widget;
        ConstraintAnchor[] anchors = constraintWidget2.mListAnchors;
        ConstraintAnchor topAnchor = anchors[2];
        ConstraintAnchor topTarget = topAnchor.mTarget;
        if (topTarget != null && anchors[3].mTarget != null) {
            boolean inVerticalChain = constraintWidget2.isInVerticalChain();
            ConstraintWidget constraintWidget3 = this.widget;
            if (inVerticalChain) {
                startNode.margin = constraintWidget3.mListAnchors[2].getMargin();
                endNode.margin = -this.widget.mListAnchors[3].getMargin();
            } else {
                DependencyNode topNode = WidgetRun.getTarget(constraintWidget3.mListAnchors[2]);
                DependencyNode bottomNode = WidgetRun.getTarget(this.widget.mListAnchors[3]);
                if (topNode != null) {
                    topNode.addDependency(this);
                }
                if (bottomNode != null) {
                    bottomNode.addDependency(this);
                }
                // Both anchors set outside a chain: the start and end targets list this run as a
                // dependency, and mRunType becomes 4.
                this.mRunType = 4;
            }
            if (this.widget.hasBaseline) {
                addTarget(baselineNode, startNode, 1, this.baselineDimension);
            }
        } else if (topTarget != null) {
            DependencyNode topNode = WidgetRun.getTarget(topAnchor);
            if (topNode != null) {
                WidgetRun.addTarget(startNode, topNode, this.widget.mListAnchors[2].getMargin());
                addTarget(endNode, startNode, 1, dimensionDependency);
                if (this.widget.hasBaseline) {
                    addTarget(baselineNode, startNode, 1, this.baselineDimension);
                }
                // With behavior 3, a positive mDimensionRatio and a horizontal run that is also
                // behavior 3, the height node is tied to the horizontal dimension in both
                // directions, and updateDelegate points to this run.
                if (this.dimensionBehavior == 3) {
                    ConstraintWidget constraintWidget3 = this.widget;
                    if (constraintWidget3.mDimensionRatio > 0.0f) {
                        WidgetRun horizontalRun = constraintWidget3.horizontalRun;
                        if (horizontalRun.dimensionBehavior == 3) {
                            horizontalRun.dimension.dependencies.add(dimensionDependency);
                            targets.add(this.widget.horizontalRun.dimension);
                            dimensionDependency.updateDelegate = this;
                        }
                    }
                }
            }
        } else {
            ConstraintAnchor bottomAnchor = anchors[3];
            if (bottomAnchor.mTarget != null) {
                DependencyNode bottomNode = WidgetRun.getTarget(bottomAnchor);
                if (bottomNode != null) {
                    WidgetRun.addTarget(endNode, bottomNode, -this.widget.mListAnchors[3].getMargin());
                    // Bottom anchor only: start is placed from end through the dimension with
                    // factor -1, one height above end.
                    addTarget(startNode, endNode, -1, dimensionDependency);
                    if (this.widget.hasBaseline) {
                        addTarget(baselineNode, startNode, 1, this.baselineDimension);
                    }
                }
            } else {
                ConstraintAnchor baselineAnchor = anchors[4];
                if (baselineAnchor.mTarget != null) {
                    DependencyNode baselineTarget = WidgetRun.getTarget(baselineAnchor);
                    if (baselineTarget != null) {
                        WidgetRun.addTarget(baselineNode, baselineTarget, 0);
                        // Baseline anchor only: start hangs off the baseline through
                        // baselineDimension with factor -1, and end hangs off start through the
                        // height.
                        addTarget(startNode, baselineNode, -1, this.baselineDimension);
                        addTarget(endNode, startNode, 1, dimensionDependency);
                    }
                } else if (!(constraintWidget2 instanceof Helper)) {
                    ConstraintWidget parent = constraintWidget2.mParent;
                    if (parent != null) {
                        // An unanchored non-Helper child with a parent is placed getY below the
                        // parent's start.
                        WidgetRun.addTarget(startNode, parent.verticalRun.start, constraintWidget2.getY());
                        addTarget(endNode, startNode, 1, dimensionDependency);
                        if (this.widget.hasBaseline) {
                            addTarget(baselineNode, startNode, 1, this.baselineDimension);
                        }
                        if (this.dimensionBehavior == 3) {
                            ConstraintWidget constraintWidget3 = this.widget;
                            if (constraintWidget3.mDimensionRatio > 0.0f) {
                                WidgetRun horizontalRun = constraintWidget3.horizontalRun;
                                if (horizontalRun.dimensionBehavior == 3) {
                                    horizontalRun.dimension.dependencies.add(dimensionDependency);
                                    targets.add(this.widget.horizontalRun.dimension);
                                    dimensionDependency.updateDelegate = this;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A height node with no targets has nothing to wait for, so it is marked readyToSolve; a
        // node that gained a target above is left to that target.
        if (targets.size() == 0) {
            dimensionDependency.readyToSolve = true;
        }
    }

    /**
     * Unlike clear, this keeps runGroup and touches only the dimension's resolved flag; start, end
     * and baseline are cleared and then explicitly marked unresolved.
     */
    public final void reset() {
        this.resolved = false;
        DependencyNode startNode = this.start;
        startNode.clear();
        startNode.resolved = false;
        DependencyNode endNode = this.end;
        endNode.clear();
        endNode.resolved = false;
        DependencyNode baselineNode = this.baseline;
        baselineNode.clear();
        baselineNode.resolved = false;
        this.dimension.resolved = false;
    }

    @Override
    public final String toString() {
        return "VerticalRun " + this.widget.mDebugName;
    }
}
